package ru.sollenix.drabetia.sound;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Voice samples in the order they were added, which is time order while playing. Samples are
 * added on the dispatcher thread and read on others, so the queue is a concurrent one.
 */
public class VoiceProgressLine {

    private final Queue<VbVoice> voices = new ConcurrentLinkedQueue<>();

    public void addVoice(VbVoice vbVoice) {
        voices.add(vbVoice);
    }

    public void clear() {
        voices.clear();
    }

    /**
     * A new list of the samples strictly after ms.
     */
    public List<VbVoice> lastAfterMs(Long ms) {
        List<VbVoice> result = new ArrayList<>();
        for (VbVoice voice : voices) {
            if (voice.ms() > ms) result.add(voice);
        }
        return result;
    }

    /**
     * A new list of the samples at or before ms.
     */
    public List<VbVoice> firstBeforeMsInclusive(Long ms) {
        List<VbVoice> result = new ArrayList<>();
        for (VbVoice voice : voices) {
            if (voice.ms() <= ms) result.add(voice);
        }
        return result;
    }

    public void replace(List<VbVoice> newVoices) {
        voices.clear();
        voices.addAll(newVoices);
    }

    public Queue<VbVoice> voiceQueue() {
        return voices;
    }

    public List<VbVoice> voiceList() {
        return new ArrayList<>(voices);
    }
}
