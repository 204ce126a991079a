package drabetia.phoenix.view.mainnew.models;

/**
 * One recorded song in the records list: its title and the date line under it.
 */
public class SongModel {

    private final String title;
    private final String date;

    public SongModel(String title, String date) {
        this.title = title;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
