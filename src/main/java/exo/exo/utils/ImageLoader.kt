/*
 * Wraps Glide.with for each kind of host (view, fragment, activity, context) and adds a cross-fade
 * helper for drawable requests.
 */
package exo.exo.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object ImageLoader {
    fun with(view: View): RequestManager {
        return Glide.with(view)
    }

    fun with(fragment: Fragment): RequestManager {
        return Glide.with(fragment)
    }

    fun with(activity: FragmentActivity): RequestManager {
        return Glide.with(activity)
    }

    fun with(activity: Activity): RequestManager {
        return Glide.with(activity)
    }

    fun with(context: Context): RequestManager {
        return Glide.with(context)
    }
    /**
     * Cross-fades over duration milliseconds, 200 by default. Because it is a member extension,
     * callers need it in scope, for example by importing ImageLoader.fade.
     */
    fun RequestBuilder<Drawable>.fade(duration: Int = 200): RequestBuilder<Drawable> {
        return this.transition(DrawableTransitionOptions.withCrossFade(duration))
    }
}
