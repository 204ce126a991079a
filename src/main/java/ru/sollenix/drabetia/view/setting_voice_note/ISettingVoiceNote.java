package ru.sollenix.drabetia.view.setting_voice_note;

/**
 * The voice setup screen as its pages see it.
 */
public interface ISettingVoiceNote {
    void onBack();

    void onSkip();

    /**
     * "male" or "female"; also moves on to the next page.
     */
    void changeGender(String gender);

    void onNext();

    void onFinish();

    void openVocalRangeInMarket();

    boolean isShowBackBtn();
}
