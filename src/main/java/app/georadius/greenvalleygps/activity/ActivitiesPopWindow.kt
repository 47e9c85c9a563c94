/*
 * Shows a panel of maintenance-category buttons. Tapping one tints it with the clicked drawable,
 * then opens MaintenanceRecord with that category's label in the "activity_text" extra and closes
 * itself. onCreate binds the views and registers the activity as the click listener for every
 * category button, so all taps go through onClick. Its when-branches map a view id to a label and
 * pass it to sendIntentData. The close icon only finishes the screen, and the submit card only
 * shows a short toast; neither of them starts another screen.
 */
package app.georadius.greenvalleygps.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.cardview.widget.CardView

import app.georadius.greenvalleygps.R

/**
 * Extends the plain framework Activity, not AppCompatActivity, so no support action bar is
 * available here. It implements View.OnClickListener itself so that a single onClick serves all
 * the category buttons.
 */
class ActivitiesPopWindow : Activity(), View.OnClickListener {

    /**
     * Kept as a field, unlike the category buttons; it stays null until onCreate assigns it from
     * the layout.
     */
    var submitCardBtn: CardView? = null
    /**
     * Holds the most recently created toast; each submit tap replaces the reference with a new
     * toast and does not cancel the previous one.
     */
    private var toast: Toast? = null
    private var main_text: String = ""
    var close_dialog_btn: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activities_pop_window)

        // The category buttons are bound only as locals and registered with this activity as their
        // listener, so onClick has to look each one up again by id to change its background.
        val periodic_btn: Button = findViewById(R.id.periodic_btn)
        periodic_btn.setOnClickListener(this)

        val car_wash_btn: Button = findViewById(R.id.carwashing_btn)
        car_wash_btn.setOnClickListener(this)


        val custom_serice_btn: Button = findViewById(R.id.custom_service_btn)
        custom_serice_btn.setOnClickListener(this)

        val engine_btn: Button = findViewById(R.id.engine_btn)
        engine_btn.setOnClickListener(this)

        val air_filter_btn: Button = findViewById(R.id.air_filter_btn)
        air_filter_btn.setOnClickListener(this)

        val battery_btn: Button = findViewById(R.id.battery_btn)
        battery_btn.setOnClickListener(this)

        val head_light_btn: Button = findViewById(R.id.head_light_btn)
        head_light_btn.setOnClickListener(this)

        val transmission_btn: Button = findViewById(R.id.transmission_btn)
        transmission_btn.setOnClickListener(this)

        val wiper_btn: Button = findViewById(R.id.wiper_btn)
        wiper_btn.setOnClickListener(this)
        val brake_system_btn: Button = findViewById(R.id.brake_system_btn)
        brake_system_btn.setOnClickListener(this)

        val tyre_btn: Button = findViewById(R.id.tyre_btn)
        tyre_btn.setOnClickListener(this)

        val suspension_btn: Button = findViewById(R.id.suspension_btn)
        suspension_btn.setOnClickListener(this)
        val acchcek_btn: Button = findViewById(R.id.acchcek_btn)
        acchcek_btn.setOnClickListener(this)

        val timing_btn: Button = findViewById(R.id.timing_btn)
        timing_btn.setOnClickListener(this)

        val steeringBtn: Button = findViewById(R.id.steeringBtn)
        steeringBtn.setOnClickListener(this)

        val piston_btn: Button = findViewById(R.id.piston_btn)
        piston_btn.setOnClickListener(this)

        val radiator_btn: Button = findViewById(R.id.radiator_btn)
        radiator_btn.setOnClickListener(this)

        val axle_btn: Button = findViewById(R.id.axle_btn)
        axle_btn.setOnClickListener(this)

        val clutch_btn: Button = findViewById(R.id.clutch_btn)
        clutch_btn.setOnClickListener(this)

        val road_tax_btn: Button = findViewById(R.id.road_tax_btn)
        road_tax_btn.setOnClickListener(this)

        val insurance_btn: Button = findViewById(R.id.insurance_btn)
        insurance_btn.setOnClickListener(this)

        val driver_licence_btn: Button = findViewById(R.id.driver_licence_btn)
        driver_licence_btn.setOnClickListener(this)

        val pollution_certi_btn: Button = findViewById(R.id.pollution_certi_btn)
        pollution_certi_btn.setOnClickListener(this)

        val fintenss_cert_btn: Button = findViewById(R.id.fintenss_cert_btn)
        fintenss_cert_btn.setOnClickListener(this)

        submitCardBtn = findViewById(R.id.submitCardBtn)
        // Both views are read through safe calls, so a layout without these ids leaves the
        // handlers unattached instead of throwing.
        close_dialog_btn = findViewById(R.id.close_dialog_btn)

        // Finishes without setting a result, so the screen that opened this panel receives no data
        // from a close.
        close_dialog_btn?.setOnClickListener {
            finish()
        }

        // Shows main_text as it stands at tap time, with no navigation. The category choice is
        // delivered only through the button branches in onClick.
        submitCardBtn?.setOnClickListener {
            toast = Toast.makeText(this, main_text, Toast.LENGTH_SHORT)
            toast?.show()
        }


    }

    /**
     * Only a view whose id matches a branch reacts; any other id falls through the when with no
     * effect. The !! makes a null view throw before any branch runs.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {

            R.id.periodic_btn -> {
                // The background swap happens just before sendIntentData finishes this activity,
                // so the tint is visible only briefly before the transition.
                findViewById<Button>(R.id.periodic_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                // The label is sent exactly as written here. For example, tapping acchcek_btn
                // delivers "AC Check" to MaintenanceRecord under "activity_text".
                sendIntentData("Periodic Services")
            }

            R.id.carwashing_btn -> {
                findViewById<Button>(R.id.carwashing_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Car Washing")
            }

            R.id.engine_btn -> {
                findViewById<Button>(R.id.engine_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Engine")
            }
            R.id.custom_service_btn -> {
                findViewById<Button>(R.id.custom_service_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Custom Service")
            }

            R.id.air_filter_btn -> {
                findViewById<Button>(R.id.air_filter_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Air Filter")
            }
            R.id.battery_btn -> {
                findViewById<Button>(R.id.battery_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Battery")
            }
            R.id.head_light_btn -> {
                findViewById<Button>(R.id.head_light_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Head Light")
            }
            R.id.transmission_btn -> {
                findViewById<Button>(R.id.transmission_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Transmission")
            }
            R.id.wiper_btn -> {
                findViewById<Button>(R.id.wiper_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Wiper")
            }
            R.id.brake_system_btn -> {
                findViewById<Button>(R.id.brake_system_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Brake System")
            }
            R.id.tyre_btn -> {
                findViewById<Button>(R.id.tyre_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Tyre")
            }
            R.id.suspension_btn -> {
                findViewById<Button>(R.id.suspension_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Suspension")
            }

            R.id.acchcek_btn -> {
                findViewById<Button>(R.id.acchcek_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("AC Check")
            }

            R.id.timing_btn -> {
                findViewById<Button>(R.id.timing_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Timig Belt")
            }
            R.id.steeringBtn -> {
                findViewById<Button>(R.id.steeringBtn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Steering")
            }
            R.id.piston_btn -> {
                findViewById<Button>(R.id.piston_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Piston")
            }
            R.id.radiator_btn -> {
                findViewById<Button>(R.id.radiator_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Radiator")
            }
            R.id.axle_btn -> {
                findViewById<Button>(R.id.axle_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Axle")
            }
            R.id.clutch_btn -> {
                findViewById<Button>(R.id.clutch_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Clutch")
            }
            R.id.road_tax_btn -> {
                findViewById<Button>(R.id.road_tax_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Road Tax")
            }
            R.id.insurance_btn -> {
                findViewById<Button>(R.id.insurance_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Insurance")
            }
            R.id.driver_licence_btn -> {
                findViewById<Button>(R.id.driver_licence_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Driver Licence")
            }
            R.id.pollution_certi_btn -> {
                findViewById<Button>(R.id.pollution_certi_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Pollution Certificate")
            }
            R.id.fintenss_cert_btn -> {
                findViewById<Button>(R.id.fintenss_cert_btn).setBackgroundResource(R.drawable.gradient_dark_black_clicked)
                sendIntentData("Fitness Certificate")
            }
        }// switch ends here
    } //OnClick ends here

    /**
     * Builds an explicit intent for MaintenanceRecord, attaches the label, starts it, then
     * finishes. Finishing after startActivity removes this panel from the back stack, so pressing
     * back in MaintenanceRecord returns to the screen that opened the panel.
     */
    private fun sendIntentData(mainText: String) {
        val intent = Intent(this@ActivitiesPopWindow, MaintenanceRecord::class.java)
        intent.putExtra("activity_text", mainText)
        startActivity(intent)
        finish()
    }


    private fun myToast(message: String) {
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast?.show()
    }


} // class ends here
