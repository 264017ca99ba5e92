package touch

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The preview's touch surface. Drags, pinches and twists of the fingers are reported for [view]
 * as [TouchInfo] deltas between move events (start, each move, end); a touch that ends without
 * moving past the touch slop with one finger is a single tap, handed to [callbacks]. Without a
 * view only taps are handled.
 */
class MultiTouchListener(
    context: Context,
    private val view: View?,
    private val callbacks: TouchCallbacks,
    private val onStart: ((View) -> Unit)?,
    private val onTransform: ((View, TouchInfo) -> Unit)?,
    private val onEnd: (() -> Unit)?,
) : View.OnTouchListener {

    /** Change since the last event: the fingers' centre moved, their distance scaled, their line turned (degrees). */
    data class TouchInfo(
        val deltaX: Float,
        val deltaY: Float,
        val deltaScale: Float,
        val deltaAngle: Float,
    )

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var isTap = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTap = true
                downX = event.x
                downY = event.y
                track(event, -1)
                view?.let { onStart?.invoke(it) }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                isTap = false
                track(event, -1)
            }
            MotionEvent.ACTION_POINTER_UP -> track(event, event.actionIndex)
            MotionEvent.ACTION_MOVE -> {
                if (isTap && hypot(event.x - downX, event.y - downY) > touchSlop) isTap = false
                if (!isTap) move(event)
            }
            MotionEvent.ACTION_UP -> {
                // The tap goes first: it may change the selection, which the end must not undo.
                if (isTap) callbacks.onSingleTap(event.x, event.y)
                if (view != null) onEnd?.invoke()
            }
            MotionEvent.ACTION_CANCEL -> if (view != null) onEnd?.invoke()
        }
        return true
    }

    private fun move(event: MotionEvent) {
        val (x, y) = centre(event, -1)
        val twoFingers = event.pointerCount >= 2
        val span = if (twoFingers) span(event, -1) else 0f
        val angle = if (twoFingers) angle(event, -1) else 0f
        var deltaAngle = if (twoFingers) angle - lastAngle else 0f
        if (deltaAngle > 180f) deltaAngle -= 360f else if (deltaAngle < -180f) deltaAngle += 360f
        val info = TouchInfo(
            deltaX = x - lastX,
            deltaY = y - lastY,
            deltaScale = if (twoFingers && lastSpan > 0f && span > 0f) span / lastSpan else 1f,
            deltaAngle = deltaAngle,
        )
        lastX = x
        lastY = y
        lastSpan = span
        lastAngle = angle
        view?.let { onTransform?.invoke(it, info) }
    }

    /** Takes the fingers' current centre, distance and angle as the base, leaving out the one at [skip]. */
    private fun track(event: MotionEvent, skip: Int) {
        val (x, y) = centre(event, skip)
        lastX = x
        lastY = y
        lastSpan = span(event, skip)
        lastAngle = angle(event, skip)
    }

    private fun pointers(event: MotionEvent, skip: Int) = (0 until event.pointerCount).filter { it != skip }

    private fun centre(event: MotionEvent, skip: Int): Pair<Float, Float> {
        val pointers = pointers(event, skip)
        return pointers.map { event.getX(it) }.average().toFloat() to pointers.map { event.getY(it) }.average().toFloat()
    }

    private fun span(event: MotionEvent, skip: Int): Float {
        val pointers = pointers(event, skip)
        if (pointers.size < 2) return 0f
        return hypot(event.getX(pointers[1]) - event.getX(pointers[0]), event.getY(pointers[1]) - event.getY(pointers[0]))
    }

    private fun angle(event: MotionEvent, skip: Int): Float {
        val pointers = pointers(event, skip)
        if (pointers.size < 2) return 0f
        val dx = event.getX(pointers[1]) - event.getX(pointers[0])
        val dy = event.getY(pointers[1]) - event.getY(pointers[0])
        return Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
    }
}
