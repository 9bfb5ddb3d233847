/*
 * A link in a TaskHandler chain. attach stores the next handler, and start clears the shared
 * pending flag, then passes control on. As a lifecycle observer, it drops the next handler on
 * ON_DESTROY, so a later start reaches nothing.
 */
package com.lorvaria.home.handler

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.TaskHandler

/**
 * The home's ad step on resume: clears a pending ad request, then starts the attached step. It
 * drops that step when its lifecycle ends.
 */
class ADTaskHandler(private val activity: Activity?) : TaskHandler, LifecycleEventObserver {
    private var next: TaskHandler? = null

    override fun attach(next: TaskHandler) {
        this.next = next
    }

    override fun start() {
        pendingListener.pending = false
        // A null or finishing activity stops the chain here; the pending flag has been cleared
        // either way.
        if (activity?.isFinishing == false) next?.start()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) next = null
    }

    /** Whether an ad request waits for the home screen to come back. */
    object pendingListener {
        @Volatile
        var pending = false

        fun check() = pending
    }

}
