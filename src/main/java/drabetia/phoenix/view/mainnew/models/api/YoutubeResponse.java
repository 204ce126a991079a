/*
 * Maps a video details JSON response with Gson, keeping only each item's contentDetails.duration
 * text, and turns the first item's duration into milliseconds.
 */
package drabetia.phoenix.view.mainnew.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.threeten.bp.Duration;
import org.threeten.bp.format.DateTimeParseException;

public class YoutubeResponse {
 
    @SerializedName("items")
    private List<Items> items;

    /**
     * Reads only the first item, so items must hold at least one entry; the ISO-8601 text PT1M30S
     * parses to 90 seconds and returns 90000, while unparsable text yields 0.
     */
    public long parseDuration() {
        long duration = 0;
        String youtubeDuration = items.get(0).getContentDetails().getDuration();

        try {
            Duration parsedDuration = Duration.parse(youtubeDuration);
            duration = parsedDuration.toMillis();
        } catch (DateTimeParseException e) {
            // unparsable duration is reported as 0
        }

        return duration;
    }

    private static class Items {

        @SerializedName("contentDetails")
        private ContentDetails contentDetails;

        ContentDetails getContentDetails() {
            return contentDetails;
        }

    }

    private static class ContentDetails {

        @SerializedName("duration")
        private String duration;

        String getDuration() {
            return duration;
        }

    }

}
