package com.quaberen.view.base

/**
 * Log that discards every message, including errors and their throwables.
 */
internal class FakeLog : Log {
    companion object {
        private const val TAG = "NotationUI"
    }

    override fun v(s: String?) {
        // no op
    }

    override fun d(s: String?) {
        // no op
    }

    override fun i(s: String?) {
        // no op
    }

    override fun w(s: String?) {
        // no op
    }

    override fun e(s: String?, e: Throwable?) {
        // no op
    }
}
