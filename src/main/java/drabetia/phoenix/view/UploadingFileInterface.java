/*
 * Callback pair through which uploadFile reports success or a failure message.
 */
package drabetia.phoenix.view;

public interface UploadingFileInterface {
    void onFail(String error);
    void onSuccess();
}
