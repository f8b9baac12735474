/*
 * Hosts the active-tracking navigation graph and picks its first screen from the workout-type
 * extra on the launching intent. onCreate stores the user extras in public fields, inflates the
 * graph and sets its start destination. Only after that does it install the graph on the
 * NavHostFragment, passing the intent extras as the start destination's arguments.
 */
package com.seldedex.onepunchman.tracker.ui.activetracking

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.seldedex.onepunchman.tracker.R

class ActiveTrackingActivity : AppCompatActivity() {

    var mUserName : String? = null
    var mOpmLevel : String? = null
    var mUserEmail : String? = null
    /**
     * 108 is both the default and the one value that selects CountDownFragment as the start; any
     * other value selects countDownFragmentNew.
     */
    var mWorkoutType = 108

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_tracking)
        val toolBar : Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolBar)
        //Getting Intents
        mWorkoutType = intent.getIntExtra("key_active_tracking_workout_type",
            108
        )
        mUserName = intent.getStringExtra("key_active_tracking_usr_name")
        mOpmLevel = intent.getStringExtra("key_active_tracking_opm_lvl")
        mUserEmail = intent.getStringExtra("key_active_tracking_usr_email")

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_host_active_tracking) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater : NavInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.nav_graph_active_tracking)
        Log.d("mWorkoutType","Time to go :  $mWorkoutType")
        when{
            mWorkoutType != 108 -> {
                graph.setStartDestination(R.id.countDownFragmentNew)
            }
            else->{
                graph.setStartDestination(R.id.CountDownFragment)
            }
        }
        // setGraph comes after setStartDestination because the controller navigates to the start
        // destination once the graph is set; extras may be null.
        val bundle = intent.extras
        navHostFragment.navController.setGraph(graph,bundle)

    }
}
