/*
 * Shows a three-step count-in before push-up tracking, driven by an inner CountDownTimer that
 * swaps counter images and then navigates to the tracking screen. onViewCreated sets everything
 * up: it may redirect to manual tracking, leaves the start button inactive when there is no
 * proximity sensor, and loads a banner ad unless the pro flag is set. The start button's
 * visibility is the shared state: onTick hides it, and onResume restarts the timer only while it
 * is hidden.
 */
package com.seldedex.onepunchman.tracker.ui.activetracking

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import app.tracker.listeners.CountDownBannerAdListener
import app.tracker.listeners.TimerStartClickListener
import app.util.AppUtils
import com.seldedex.onepunchman.custom.views.TextMontserrat
import com.seldedex.onepunchman.tracker.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class CountDownFragment : Fragment() {

    lateinit var timer: CountDownTicker
    private lateinit var counterImageView: ImageView
    private lateinit var startCountDownButton: ExtendedFloatingActionButton
    /**
     * Drawables for the count-in, consumed front to back by onTick, so ic_count_one shows first
     * and ic_count_three last.
     */
    private val counterImages = ArrayList<Int>(3)
    private lateinit var zoomInAnimation: Animation
    private val tag = CountDownFragment::class.java.simpleName
    lateinit var adView: AdView
    private var workoutType = 0
    /**
     * Lazily created lookup cache for views of the current layout, cleared in onDestroyView so it
     * keeps no views from a destroyed layout.
     */
    private var viewCache: HashMap<Int,View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 109 here but to 108 in the activity, so a launch without the extra starts on
        // this fragment and onViewCreated then redirects to manual tracking.
        workoutType = requireActivity().intent.getIntExtra("key_active_tracking_workout_type",
            109)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view : View = inflater.inflate(R.layout.fragment_count_down, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The redirect does not return, so the setup below still runs on this view.
        if(workoutType==109) {
            view.findNavController().navigate(R.id.action_CountDownFragment_to_manualTrackingFragment,null,null)
        }

        adView =view.findViewById(R.id.adView)
        zoomInAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoom_in)
        counterImages.add(R.drawable.ic_count_one)
        counterImages.add(R.drawable.ic_count_two)
        counterImages.add(R.drawable.ic_count_three)
        timer = CountDownTicker()
        counterImageView = view.findViewById(R.id.iv_count_down)
        startCountDownButton = view.findViewById(R.id.efab_start_count_down)
        val sensorManager : SensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Without a proximity sensor the start button gets no click listener, so the countdown
        // cannot start; the image and instruction text report the missing sensor instead.
        if(sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)==null){
            counterImageView.setImageResource(R.drawable.ic_not_found)
            if(viewCache==null){
                viewCache = HashMap()
            }
            val instructionView : View? = viewCache!![R.id.pushups_instruction] ?: getView()?.findViewById<View>(R.id.pushups_instruction)?.also {
                viewCache!!.put(R.id.pushups_instruction,it)
            }
            (instructionView as TextMontserrat).setText(R.string.sensor_not_found)
        }else{
            startCountDownButton.setOnClickListener(TimerStartClickListener(this))
        }

        val context: Context = requireActivity()
        // The default preferences are loaded too, the pro flag is read from the app's own file
        PreferenceManager.getDefaultSharedPreferences(context)
        val sharedPreferences = context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
        val isProUser: Boolean = sharedPreferences.getBoolean("key_is_pro_user", false)
        if(!isProUser) {
            val testDevice: MutableList<String> = mutableListOf("YOUR_TEST_DEVICE_ID_1")
            testDevice.add("YOUR_TEST_DEVICE_ID_2")
            val listDeviceId: MutableList<String> = ArrayList()
            listDeviceId.clear()
            listDeviceId.addAll(testDevice)
            val build: RequestConfiguration = RequestConfiguration.Builder()
                .setTestDeviceIds(listDeviceId)
                .build()
            val ad: AdRequest = AdRequest.Builder().build()
            // The configuration is set globally before loadAd so it applies to this request; the
            // listener is attached after loading has started.
            MobileAds.setRequestConfiguration(build)
            adView.loadAd(ad)
            adView.adListener = CountDownBannerAdListener(this)
        }else{
            Log.d(tag,"Pro user")
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.trackScreen(requireActivity(),tag)
        // A countdown that onPause cancelled (its start button is already hidden) starts again.
        if (startCountDownButton.visibility == View.GONE) timer.start()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops onFinish from navigating while the fragment is not resumed; onResume
        // starts it again.
        timer.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    /**
     * With 4500 ms in 1500 ms steps, onTick normally runs at about 4500, 3000 and 1500 ms
     * remaining, showing one image each time, and onFinish runs at zero. A restart from onResume
     * runs the full 4500 ms again, but images removed earlier are not put back.
     */
    inner class CountDownTicker : CountDownTimer(4500,1500) {
        override fun onFinish() {
            Log.d(tag,"Time to go : onFinish")
            // The action id must be reachable from the current destination, or navigate throws.
            val navController = this@CountDownFragment.findNavController()
            navController.navigate(R.id.action_countDownFragment_to_PushUpTrackingFragment, null, null)
        }

        override fun onTick(millisUntilFinished: Long) {
            Log.d(tag,"Time to go : $millisUntilFinished")
            counterImageView.visibility = View.VISIBLE
            startCountDownButton.visibility = View.GONE
            counterImageView.startAnimation(zoomInAnimation)
            // The emptiness check keeps removeFirst from throwing when more ticks arrive than
            // images remain, as after a restart.
            if(counterImages.isNotEmpty())counterImageView.setImageResource(
                counterImages.removeFirst()
            )
        }
    }
}
