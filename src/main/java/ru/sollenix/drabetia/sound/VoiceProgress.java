/*
 * Keeps captured voices in two lines: past-and-current, where new voices are appended, and future,
 * which holds voices timed after the playback position. startNewProgress re-splits them at a
 * position, so after seeking back, voices recorded later are kept as future ones.
 * voiceIntervalInclusive joins both lines into one window.
 */
package ru.sollenix.drabetia.sound;

import com.annimon.stream.Stream;

import java.util.List;

public class VoiceProgress {

    private VbVoice lastVoice;
    private final VoiceProgressLine pastAndCurrentLine = new VoiceProgressLine();
    private final VoiceProgressLine futureLine = new VoiceProgressLine();

    public void addVoice(final VbVoice vbVoice) {
        addVoiceInQueueList(vbVoice);
    }

    private void addVoiceInQueueList(final VbVoice vbVoice) {
        this.pastAndCurrentLine.addVoice(vbVoice);
        this.lastVoice = vbVoice;
    }

    public VbVoice lastVoice() {
        return lastVoice;
    }

    public void clear() {
        this.lastVoice = null;
        this.pastAndCurrentLine.clear();
        this.futureLine.clear();
    }

    /**
     * Must run when playback resumes, as the engines' play does.
     */
    public void startNewProgress(final Long currentTick) {
        // Voices after the current position move to the future line, merged with the earlier future voices
        final List<VbVoice> tmpCurrentAndFuture = this.pastAndCurrentLine.lastAfterMs(currentTick);

        // The earlier future voices are cut at the later of the first moved voice and currentTick.
        final List<VbVoice> tmpFuture = this.futureLine.lastAfterMs(firstMsOrDefaultIfMore(tmpCurrentAndFuture, currentTick));

        this.futureLine.replace(mergeFutureVoices(tmpFuture, tmpCurrentAndFuture));

        final List<VbVoice> tmpCurrent = this.pastAndCurrentLine.firstBeforeMsInclusive(currentTick);

        this.pastAndCurrentLine.replace(tmpCurrent);
    }

    /**
     * Changes and returns currFutureVoices, with the earlier future voices appended after it.
     */
    private List<VbVoice> mergeFutureVoices(final List<VbVoice> prevFutureVoices, final List<VbVoice> currFutureVoices) {
        currFutureVoices.addAll(prevFutureVoices);
        return currFutureVoices;
    }

    /**
     * Example: a first voice at 300 with default 150 gives 300; a first voice at 100 gives 150; an
     * empty list gives 150.
     */
    private Long firstMsOrDefaultIfMore(final List<VbVoice> prevFutureVoices, final Long defValue) {
        if (prevFutureVoices.isEmpty()) {
            return defValue;
        } else return prevFutureVoices.get(0).ms() > defValue ? prevFutureVoices.get(0).ms() : defValue;
    }

    /**
     * Past voices after start, plus future voices from the later of the first past voice and
     * current, up to and including end.
     */
    public List<VbVoice> voiceIntervalInclusive(final Long start, final Long current, final Long end) {
        final List<VbVoice> pastAndCurrent = pastAndCurrentLine.lastAfterMs(start);
        pastAndCurrent.addAll(
                Stream.ofNullable(futureLine.voiceQueue())
                        .filter(it -> it.ms() >= firstMsOrDefaultIfMore(pastAndCurrent, current))
                        .filter(it -> it.ms() <= end)
                        .toList());

        return pastAndCurrent;
    }

    public List<VbVoice> voiceList() {
        return this.pastAndCurrentLine.voiceList();
    }
}
