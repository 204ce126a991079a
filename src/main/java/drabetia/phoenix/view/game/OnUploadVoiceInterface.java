/*
 * Callback pair for a voice upload: it receives a link on success, or an error message on failure.
 */
package drabetia.phoenix.view.game;

public interface OnUploadVoiceInterface {
    void onSuccess(String link);

    void onFailure(String errorMsg);
}
