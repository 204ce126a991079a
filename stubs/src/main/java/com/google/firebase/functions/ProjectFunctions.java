// Stand-in for the project's Cloud Functions behind the callables {project}_vote, {project}_createSong
// and {project}_addVotes, working on the in-memory Firestore under apps/{project}: users/{uid} holds a
// vote balance "votes"; songs/{id} holds name, artist, image, lang, votes, added, added_by, collected
// and hidden; songs/{id}/comments/{id} holds author, text, votes and timestamp. Each answers
// {"status": "ok"} or {"status": "error", "error": reason}. The caller's uid is the "uid" sent, else
// the signed-in Firebase user's.
package com.google.firebase.functions;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class ProjectFunctions {
    private static final Random random = new Random();

    private ProjectFunctions() {
    }

    /** Runs the function, or returns null when there is none of that name. */
    static HashMap<String, Object> call(String project, String function, Map<String, Object> data) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference app = db.collection("apps").document(project);
        // The Firestore stand-in completes its tasks at once, so getResult() can be read directly;
        // holding its lock makes each function's reads and writes one transaction.
        synchronized (db) {
            // The function runs here, on the calling thread, unlike a Cloud Functions callable,
            // which runs on Google's servers and is reached by an HTTPS request.
            switch (function) {
                case "vote":
                    return vote(app, data);
                case "createSong":
                    return createSong(app, data);
                case "addVotes":
                    return addVotes(app, data);
                default:
                    return null;
            }
        }
    }

    private static HashMap<String, Object> vote(DocumentReference app, Map<String, Object> data) {
        String uid = uid(data);
        int votes = number(data.get("votes"));
        if (uid == null) return error("unauthenticated");
        if (votes <= 0) return error("votes must be positive");
        DocumentReference song = app.collection("songs").document(String.valueOf(data.get("song")));
        if (!song.get().getResult().exists()) return error("song not found");
        String spent = spend(app, uid, votes);
        if (spent != null) return error(spent);
        song.update("votes", FieldValue.increment(votes));
        addComment(song, uid, data.get("text"), votes);
        return ok();
    }

    private static HashMap<String, Object> createSong(DocumentReference app, Map<String, Object> data) {
        String uid = uid(data);
        int votes = number(data.get("votes"));
        if (uid == null) return error("unauthenticated");
        if (votes < 0) return error("votes must not be negative");
        String spent = spend(app, uid, votes);
        if (spent != null) return error(spent);
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", data.get("name"));
        fields.put("artist", data.get("artist"));
        fields.put("image", data.get("image"));
        fields.put("lang", data.get("lang"));
        fields.put("votes", votes);
        fields.put("added", new Date());
        fields.put("added_by", uid);
        fields.put("collected", false);
        fields.put("hidden", false);
        DocumentReference song = app.collection("songs").document(newId());
        song.set(fields);
        addComment(song, uid, data.get("text"), votes);
        return ok();
    }

    private static HashMap<String, Object> addVotes(DocumentReference app, Map<String, Object> data) {
        String uid = uid(data);
        int votes = number(data.get("votes"));
        if (uid == null) return error("unauthenticated");
        if (votes <= 0) return error("votes must be positive");
        DocumentReference user = app.collection("users").document(uid);
        if (!user.get().getResult().exists()) return error("user not found");
        user.update("votes", FieldValue.increment(votes));
        return ok();
    }

    /** Takes votes from the user's balance; gives the reason when it can't. */
    private static String spend(DocumentReference app, String uid, int votes) {
        DocumentReference user = app.collection("users").document(uid);
        DocumentSnapshot doc = user.get().getResult();
        if (!doc.exists()) return "user not found";
        Long balance = doc.getLong("votes");
        if (balance == null || balance < votes) return "not enough votes";
        user.update("votes", FieldValue.increment(-votes));
        return null;
    }

    private static void addComment(DocumentReference song, String uid, Object text, int votes) {
        Map<String, Object> comment = new HashMap<>();
        comment.put("author", uid);
        comment.put("text", text == null ? "" : String.valueOf(text));
        comment.put("votes", votes);
        comment.put("timestamp", new Date());
        song.collection("comments").document(newId()).set(comment);
    }

    private static String uid(Map<String, Object> data) {
        Object uid = data.get("uid");
        if (uid != null) return String.valueOf(uid);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getUid();
    }

    private static int number(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String newId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(chars.charAt(random.nextInt(chars.length())));
        }
        return id.toString();
    }

    private static HashMap<String, Object> ok() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("status", "ok");
        return result;
    }

    private static HashMap<String, Object> error(String reason) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("status", "error");
        result.put("error", reason);
        return result;
    }
}
