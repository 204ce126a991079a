/*
 * Shows playback of a recorded exercise. onCreateView inflates the layout and binds the views.
 * onViewCreated then gets the activity-scoped SongScreenViewModel and points the shared AudioWife
 * player at the record's voice file. When the view model has a MIDI file, it also adds an
 * EqualizerView and links it to the seek bar. The subscription state from the view model enables
 * or disables the playback and record controls and toggles the pro banner. Save and share go
 * through the view model, which reports progress back through callbacks that swap each button with
 * its progress bar.
 */
package drabetia.phoenix.view.mainnew.songScreen.ui

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.sollenix.drabetia.domain.C
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.sound.ExerciseRecord
import ru.sollenix.drabetia.sound.VbMidiFile
import ru.sollenix.drabetia.view.AnalyticEvents
import drabetia.phoenix.view.game.AudioWife
import drabetia.phoenix.view.game.dialog.ResultDialog
import drabetia.phoenix.view.main.SubscriptionActivity
import drabetia.phoenix.view.main.views.EqualizerView
import drabetia.phoenix.view.mainnew.songScreen.SongScreenViewModel
import drabetia.phoenix.view.mainnew.songScreen.StateSongScreenActivity
import drabetia.phoenix.view.mainnew.songScreen.interfaces.IRecordFileSaveCallback
import drabetia.phoenix.view.mainnew.songScreen.interfaces.IRecordFileShareCallback
import android.content.Intent
import java.io.File

/**
 * Acts as the save callback itself, so saveRecord can toggle the download progress on this
 * fragment.
 */
class ListenSongFragment : Fragment(), IRecordFileSaveCallback {
    /**
     * Null until initEqualizer runs, and it stays null when the view model has no MIDI file, so
     * setEnableUI uses a safe call.
     */
    private var equalizerView: EqualizerView? = null
    private lateinit var songScreenViewModel: SongScreenViewModel
    private lateinit var equalizer: FrameLayout
    private lateinit var wholeTime: TextView
    private lateinit var midiProgress: AppCompatSeekBar
    private lateinit var btnPlay: FloatingActionButton
    private lateinit var btnPause: FloatingActionButton
    private lateinit var btnDownloadRecord: FloatingActionButton
    lateinit var btnShareRecord: FloatingActionButton
    private lateinit var progressDownload: ProgressBar
    lateinit var progressShare: ProgressBar
    private lateinit var proInfoLayout: ConstraintLayout
    private lateinit var btnBuyPro: MaterialButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the fragment shares the record, the MIDI file and the
        // subscription state with the hosting screen.
        songScreenViewModel = ViewModelProvider(requireActivity()).get(SongScreenViewModel::class.java)

        songScreenViewModel.setStateActivityToolBar(StateSongScreenActivity.OPEN_LISTEN)
        // Runs after onCreateView, so btnPlay, btnPause, midiProgress and wholeTime are already
        // bound when they are handed to the player.
        initAudioPlayer(songScreenViewModel.getResultRecord())
        // The equalizer must exist before the seek listener is set, because the listener's
        // callbacks dereference equalizerView with !!. Both steps are skipped when there is no
        // MIDI file.
        songScreenViewModel.getMidiFile()?.apply {
            initEqualizer(this)
            initMidiProgress()
        }
        // Observed with viewLifecycleOwner so updates stop once the view is destroyed. Null values
        // leave the controls in their current state.
        songScreenViewModel.getLiveHasSubs().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                setEnableUI(it)
            }
        })
    }

    private fun setEnableUI(isEnable: Boolean) {
        midiProgress.isEnabled = isEnable
        equalizerView?.isEnabled = isEnable

        btnShareRecord.isEnabled = isEnable
        btnPlay.isEnabled = isEnable
        btnDownloadRecord.isEnabled = isEnable
        btnPause.isEnabled = isEnable

        // Without a subscription the pro banner is shown and the controls are disabled. INVISIBLE
        // keeps the banner's space in the layout when it is hidden.
        proInfoLayout.visibility = if (isEnable) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.listen_song_fragment, container, false)
        initGUI(view)
        return view
    }

    override fun onDestroy() {
        try {
            // Pauses the shared player when the fragment is destroyed. Any exception is logged
            // without being rethrown, so super.onDestroy still runs.
            AudioWife.getInstance().pause()
        } catch (e: Exception) {
            e.message?.apply {
                Log.e(ListenSongFragment::class.java.simpleName, this)
            }
        }
        super.onDestroy()
    }

    private fun initGUI(view: View) {
        btnPlay = view.findViewById(R.id.btn_play)
        btnPause = view.findViewById(R.id.btn_pause)
        btnDownloadRecord = view.findViewById<FloatingActionButton>(R.id.btn_download_record).apply {
            // The listener reads songScreenViewModel only on click, after onViewCreated has
            // assigned it. Passing the fragment lets the view model call showDownloadProgress and
            // hideDownloadProgress.
            setOnClickListener {
                songScreenViewModel.saveRecord(
                    songScreenViewModel.getResultRecord(),
                    requireActivity(),
                    this@ListenSongFragment
                )
            }
        }
        btnShareRecord = view.findViewById<FloatingActionButton>(R.id.btn_share_record).apply {
            setOnClickListener {
                // Share progress is reported through an anonymous callback that hides the share
                // button while progressShare is visible and restores it afterwards.
                songScreenViewModel.shareFile(songScreenViewModel.getResultRecord(), requireActivity(), object :
                    IRecordFileShareCallback {
                    override fun showShareProgress() {
                        progressShare.visibility = View.VISIBLE
                        btnShareRecord.visibility = View.INVISIBLE
                    }

                    override fun hideShareProgress() {
                        progressShare.visibility = View.INVISIBLE
                        btnShareRecord.visibility = View.VISIBLE
                    }
                })
            }
        }
        equalizer = view.findViewById(R.id.equalizer)
        wholeTime = view.findViewById(R.id.whole_time)
        midiProgress = view.findViewById(R.id.midiProgress)
        progressDownload = view.findViewById(R.id.progress_download)
        progressShare = view.findViewById(R.id.share_progress)
        proInfoLayout = view.findViewById(R.id.pro_info_layout)
        btnBuyPro = view.findViewById<MaterialButton>(R.id.btn_buy_pro).apply {
            setOnClickListener {
                openSubscribeActivity()
            }
        }


    }

    /**
     * Logs the pro button click with the full lesson name, then opens the subscription screen with
     * the purchase place passed under the PLACE_NAME extra.
     */
    private fun openSubscribeActivity() {
        AnalyticEvents.getInstance()
            .sendClickProButton(AnalyticEvents.ProTransitionPlace.result, songScreenViewModel.getFullLessonName())
        val intent = Intent(context, SubscriptionActivity::class.java)
        intent.putExtra("PLACE_NAME", C.PurchasesPlace.result.name)
        startActivity(intent)
    }

    /**
     * Any failure while building the player from the record's file path is logged, sent to
     * analytics and shown as a short error toast.
     */
    private fun initAudioPlayer(result: ExerciseRecord) {
        try {
            AudioWife.getInstance().init(
                context,
                Uri.fromFile(File(result.pathToVoiceRecord))
            ).setPlayView(btnPlay)
                .setPauseView(btnPause)
                .setSeekBar(midiProgress)
                .setTotalTimeView(wholeTime)
        } catch (e: Exception) {
            e.message?.apply {
                Log.e(ResultDialog::class.java.simpleName, this)
            }
            AnalyticEvents.getInstance()
                .log("Cannot initiate Audio Player: " + e.message)
            Toast.makeText(
                context,
                requireContext().getString(R.string.error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds the view from the MIDI file's equalizer data and its duration in milliseconds and
     * adds it to the container. It then replaces the container's layout params with full width and
     * a height of 24 dp.
     */
    private fun initEqualizer(midiFile: VbMidiFile) {
        equalizerView = EqualizerView(
            requireContext(),
            midiFile.equalizerProgress(36),
            midiFile.durationMs(),
            ContextCompat.getColor(requireContext(), R.color.color_equalizer_record)
        )
        equalizer.addView(equalizerView)
        val pixel: Int = getPixel(24)
        equalizer.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            pixel
        )
    }

    private fun getPixel(dpSize: Int): Int {
        val scale = requireContext().resources.displayMetrics.density
        // Converts dp to pixels, rounding to the nearest pixel: 24 dp at density 2.0 gives 48.5,
        // truncated to 48, and at density 1.5 gives 36.5, truncated to 36.
        return (dpSize * scale + 0.5f).toInt()
    }

    private fun initMidiProgress() {
        midiProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Every progress change, whether from the user or from the player, is forwarded
                // both to the equalizer and to AudioWife.updateRuntime.
                equalizerView!!.setProgress(progress.toLong())
                AudioWife.getInstance().updateRuntime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Pauses while the user drags the thumb; onStopTrackingTouch resumes playback.
                AudioWife.getInstance().pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Reads the final thumb position, syncs the equalizer, seeks the player to that
                // position and then calls play, even if playback was paused before the drag.
                val progress = seekBar.progress
                equalizerView!!.setProgress(progress.toLong())
                AudioWife.getInstance().setProgress(progress)
                AudioWife.getInstance().play()
            }
        })
    }


    /**
     * Called through IRecordFileSaveCallback while the record is being saved. It swaps the
     * download button for its progress bar, and hideDownloadProgress swaps them back.
     */
    override fun showDownloadProgress() {
        btnDownloadRecord.visibility = View.INVISIBLE
        progressDownload.visibility = View.VISIBLE
    }

    override fun hideDownloadProgress() {
        progressDownload.visibility = View.INVISIBLE
        btnDownloadRecord.visibility = View.VISIBLE
    }

}
