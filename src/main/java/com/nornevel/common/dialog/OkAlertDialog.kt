/*
 * Shows a single-button confirmation dialog with the given title and message, plus a tick image
 * that grows to 1.5 times its size over 700 ms once the dialog is created.
 */
package com.nornevel.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.nornevel.R
import com.nornevel.common.view.TextView

import java.util.concurrent.Callable

class OkAlertDialog(val title: String,
                    val message: String,
                    val callable: Callable<Unit>?,
                    context: Context)
    :AlertDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ok)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_message).text = message

        // animate() runs on its own from the next frame, so no start call is needed, and the tick
        // stays at 1.5 scale afterwards.
        findViewById<ImageView>(R.id.img_tick).animate()
            .scaleX(1.5f)
            .scaleY(1.5f)
            .setDuration(700)

        findViewById<TextView>(R.id.btn_ok)
            .setOnClickListener {
                // callable runs before dismiss. If it throws, dismiss is never reached and the
                // dialog stays open.
                callable?.call()
                dismiss()
            }
    }
}
