/*
 * Mutable holder pairing a tonality string with an integer differenc, set through the constructor
 * or setters and read back through getters.
 */
package drabetia.phoenix.view.mainnew.helpers;

public class TonalityModel {
    String tonality;
    int differenc;

    public String getTonality() {
        return tonality;
    }

    public void setTonality(String tonality) {
        this.tonality = tonality;
    }

    public int getDifferenc() {
        return differenc;
    }

    public void setDifferenc(int differenc) {
        this.differenc = differenc;
    }

    public TonalityModel(String tonality, int differenc) {
        this.tonality = tonality;
        this.differenc = differenc;
    }
}
