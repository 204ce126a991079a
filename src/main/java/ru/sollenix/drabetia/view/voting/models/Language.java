package ru.sollenix.drabetia.view.voting.models;

/**
 * A song language offered when a song is suggested; code is the language code sent with the song.
 */
public class Language {

  private final int id;
  private boolean isChoose;
  private final String title;
  private final String code;

  public Language(int id, boolean isChoose, String title, String code) {
    this.id = id;
    this.isChoose = isChoose;
    this.title = title;
    this.code = code;
  }

  public int getId() {
    return id;
  }

  public boolean isChoose() {
    return isChoose;
  }

  public void setIsChoose(boolean isChoose) {
    this.isChoose = isChoose;
  }

  public String getTitle() {
    return title;
  }

  public String getCode() {
    return code;
  }
}
