package co.belrario.play.global.enums;

/** Recorded audio file formats: the file name extension of each. */
public enum AudioFormat {
    MP3(".mp3");

    private final String value;

    AudioFormat(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
