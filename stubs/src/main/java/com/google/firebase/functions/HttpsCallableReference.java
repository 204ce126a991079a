// Stand-in for Cloud Functions' HttpsCallableReference: calls the named function of ProjectFunctions.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.Map;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public Task<HttpsCallableResult> call(Object data) {
        int split = name.lastIndexOf('_');
        Object result = null;
        // Unlike the real SDK, only Map data runs a function here; "p_vote" runs vote for project
        // p.
        if (split > 0 && data instanceof Map) {
            result = ProjectFunctions.call(name.substring(0, split), name.substring(split + 1), (Map<String, Object>) data);
        }
        if (result == null) {
            return Tasks.forException(new FirebaseException("NOT_FOUND: no callable function " + name));
        }
        return Tasks.forResult(new HttpsCallableResult(result));
    }
}
