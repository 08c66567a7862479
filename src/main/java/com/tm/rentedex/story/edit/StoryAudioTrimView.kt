/*
 * Draws an audio trim bar: a patterned track, a selection box from startMs to endMs with a grip at
 * each edge, a playhead, and the start, playhead and end times beneath. Times map linearly to x
 * over the full view width through timeToX and xToTime, so the selection is neither drawn nor
 * touchable until durationMs is positive. A touch-down picks one drag target, the playhead before
 * either handle; later moves update that value, redraw and report through the two listener
 * interfaces. setTrim and setPlayPosition push values in from outside, and play positions are
 * dropped while the playhead is dragged.
 */
package com.tm.rentedex.story.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.withClip

import com.tm.rentedex.R

import androidx.core.content.res.ResourcesCompat

import kotlin.math.abs

class StoryAudioTrimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    /**
     * Hears each handle move, and setTrim calls when notify is true, with clamped milliseconds.
     */
    interface OnTrimChangeListener {
        fun onTrimChanged(startMs: Long, endMs: Long)
    }

    /**
     * isDragging is true on touch-down and during moves, and false once on release or cancel.
     */
    interface OnPlayheadChangeListener {
        fun onPlayheadChanged(playheadMs: Long, isDragging: Boolean)
    }

    /**
     * These sizes are fixed in init from display density and are in pixels.
     */
    private val trackHeight: Float
    private val cornerRadius: Float
    private val selectionHeight: Float
    private val selectionCornerRadius: Float
    private val handleWidth: Float
    private val gripThickness: Float
    private val gripHeight: Float
    private val gripCornerRadius: Float
    private val selectionInset: Float
    private val playheadWidth: Float
    private val timelineHeight: Float
    private val playheadCornerRadius: Float
    private val topPadding: Float
    private val labelTopGap: Float
    private val labelGap: Float
    /**
     * Minimum gap kept between start and end while a handle is dragged.
     */
    private val seekStepMs: Long
    /**
     * Widens every hit area on both sides and limits how far below the timeline a touch may start.
     */
    private val touchSlop: Float

    private val fillPaint: Paint
    private val dimPaint: Paint
    private val accentPaint: Paint
    private val selectionPaint: Paint
    private val innerPaint: Paint
    private val selectionShadowPaint: Paint
    private val gripPaint: Paint
    private val playheadPaint: Paint
    private val labelPaint: Paint
    private val centerLabelPaint: Paint

    private val trackRect = RectF()
    private val selectionRect = RectF()
    private val innerRect = RectF()
    private val handleRect = RectF()
    private val playheadRect = RectF()
    private val trackPath = Path()
    private val selectionPath = Path()
    private val innerPath = Path()
    private val shaderMatrix = Matrix()
    /**
     * Null when decoding fails; drawTrackSegment then falls back to a plain accent fill.
     */
    private val patternBitmap: Bitmap?

    var onTrimChangeListener: OnTrimChangeListener? = null
    var onPlayheadChangeListener: OnPlayheadChangeListener? = null
    /**
     * These four are publicly writable; direct writes skip the clamping in setTrim and do not
     * trigger a redraw.
     */
    var playheadMs = 0L
    var startMs = 0L
    var endMs = 0L
    var durationMs = 0L
    /**
     * Set on ACTION_DOWN and held until UP or CANCEL; it decides what each move changes.
     */
    private var dragTarget = DragTarget.None

    init {
        val density = resources.displayMetrics.density
        val colorAccent = ContextCompat.getColor(context, R.color.trim_color_accent)

        // Example: at density 2 the track is 80 px high and the selection 100 px, so the selection
        // overhangs the track by 10 px above and below.
        trackHeight = density * 40f
        cornerRadius = density * 8f
        selectionHeight = density * 50f
        selectionCornerRadius = density * 10f
        handleWidth = density * 12f
        gripThickness = density * 4f
        // Grips are as tall as the selection corner radius and fully rounded at their ends.
        gripHeight = selectionCornerRadius
        gripCornerRadius = gripHeight
        selectionInset = density * 7f
        playheadWidth = density * 6f
        timelineHeight = density * 65f
        // A radius far beyond half the playhead width rounds the ends fully.
        playheadCornerRadius = density * 60f
        topPadding = density * 8f
        labelTopGap = density * 8f
        labelGap = density * 12f
        seekStepMs = 1000L
        touchSlop = density * 16f

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Keeps the paint's own color at alpha 90 of 255, so the pattern inside the selection
            // shows faintly.
            alpha = 90
        }
        accentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorAccent
        }
        selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.trim_selection_fill)
        }
        innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFD9D9D9.toInt()
        }
        selectionShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.trim_handle_fill)
            // The glow around the selection and the playhead comes from these shadow layers, drawn
            // on the software layer set below.
            setShadowLayer(density * 3f, 0f, 0f, colorAccent)
        }
        gripPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.trim_grip_fill)
        }
        playheadPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.trim_handle_fill)
            setShadowLayer(playheadWidth, 0f, 0f, colorAccent)
        }
        labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.trim_label_text)
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                resources.displayMetrics
            )
            typeface = ResourcesCompat.getFont(context, R.font.gilroy_medium)
        }
        centerLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.trim_center_label_text)
            textSize = labelPaint.textSize
            // Uses labelPaint's typeface if the semibold font cannot be loaded.
            typeface = ResourcesCompat.getFont(context, R.font.gilroy_semibold) ?: labelPaint.typeface
            textAlign = Paint.Align.CENTER
        }

        patternBitmap = BitmapFactory.decodeResource(resources, R.drawable.trim_wave_pattern)

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // A description already set, e.g. in XML, is kept; only a missing or blank one is
        // replaced.
        if (contentDescription.isNullOrBlank()) {
            contentDescription = context.getString(R.string.story_audio_selector_title)
        }
    }

    /**
     * Shows the part [startMs]..[endMs] of a song of [durationMs]; with [notify] the trim listener
     * hears of it.
     */
    fun setTrim(startMs: Long, endMs: Long, durationMs: Long, notify: Boolean) {
        // Clamps in order: duration to at least 0, start into 0..duration, end into
        // start..duration; e.g. (5_000, 3_000, 4_000) yields start 4_000 and end 4_000, and those
        // clamped values reach the listener.
        this.durationMs = durationMs.coerceAtLeast(0L)
        this.startMs = startMs.coerceIn(0L, this.durationMs)
        this.endMs = endMs.coerceIn(this.startMs, this.durationMs)
        invalidate()
        if (notify) onTrimChangeListener?.onTrimChanged(this.startMs, this.endMs)
    }

    fun setPlayPosition(playPositionMs: Long) {
        // Outside updates are dropped during a playhead drag so it stays under the finger.
        if (dragTarget == DragTarget.Playhead) return
        // Negative positions become 0 and positions past a known duration become the duration;
        // with duration 0 there is no upper cap, and a redraw happens only on change.
        val clamped = playPositionMs.coerceAtLeast(0L).let {
            if (durationMs > 0 && it > durationMs) durationMs else it
        }
        if (playheadMs != clamped) {
            playheadMs = clamped
            invalidate()
        }
    }

    private fun timeToX(ms: Long): Float {
        // Example: 15_000 ms of a 60_000 ms song in a 400 px view gives x 100; zero duration or
        // width maps every time to 0.
        if (durationMs <= 0L || width <= 0) return 0f
        return ms.toFloat() / durationMs.toFloat() * width.toFloat()
    }

    private fun computePlayheadRect(out: RectF) {
        // The playhead spans the full timeline height, from topPadding to topPadding +
        // timelineHeight, centred on playheadMs.
        val trackCenterY = topPadding + timelineHeight / 2f
        val playheadX = timeToX(playheadMs)
        val top = trackCenterY - timelineHeight / 2f
        val bottom = trackCenterY + timelineHeight / 2f
        out.set(
            playheadX - playheadWidth / 2f,
            top,
            playheadX + playheadWidth / 2f,
            bottom
        )
    }

    private fun xToTime(x: Float): Long {
        if (durationMs <= 0L || width <= 0) return 0L
        // Inverse of timeToX, truncated and clamped, so touches outside the view give 0 or
        // durationMs; x 100 of 400 px with 60_000 ms gives 15_000.
        return (x / width.toFloat() * durationMs.toFloat()).toLong().coerceIn(0L, durationMs)
    }

    private fun drawTrackSegment(canvas: Canvas, segmentRect: RectF, fillPaint: Paint) {
        val bitmap = patternBitmap
        // A missing or recycled pattern, or an empty rect, gets a plain accentPaint fill whatever
        // paint was passed.
        if (bitmap == null || bitmap.isRecycled || segmentRect.width() <= 0f || segmentRect.height() <= 0f) {
            canvas.drawRect(segmentRect, accentPaint)
            return
        }

        // The pattern repeats across and clamps vertically; x scale comes from trackHeight and y
        // scale from the segment's height, with no x offset, so inner and track patterns line up
        // column for column.
        val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
        val scale = trackHeight / bitmap.height.toFloat()
        val scaleY = segmentRect.height() / bitmap.height.toFloat()
        shaderMatrix.reset()
        shaderMatrix.setScale(scale, scaleY)
        shaderMatrix.postTranslate(0f, segmentRect.top)
        shader.setLocalMatrix(shaderMatrix)
        // The shader is set only for this draw and then cleared, leaving the passed paint without
        // it afterwards.
        fillPaint.shader = shader
        canvas.drawRect(segmentRect, fillPaint)
        fillPaint.shader = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width comes wholly from the parent spec; height is padding, timeline, both gaps and one
        // line of label text.
        val width = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val labelBounds = labelPaint.fontMetrics
        val labelHeight = labelBounds.bottom - labelBounds.top
        val desiredHeight = (
            topPadding +
                timelineHeight +
                labelTopGap +
                labelGap +
                labelHeight
            ).toInt()
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return

        // Track and selection share this centre line.
        val centerY = topPadding + timelineHeight / 2f
        trackRect.set(
            0f,
            centerY - trackHeight / 2f,
            width.toFloat(),
            centerY + trackHeight / 2f
        )
        trackPath.reset()
        trackPath.addRoundRect(trackRect, cornerRadius, cornerRadius, Path.Direction.CW)

        // Everything in this block is clipped to the rounded track, including the selectionPaint
        // fill over the parts outside the trim range.
        canvas.withClip(trackPath) {
            drawRect(trackRect, accentPaint)
            drawTrackSegment(this, trackRect, fillPaint)

            // With no duration only the bare track is drawn.
            if (durationMs <= 0L) return@withClip

            val leftDimEnd = timeToX(startMs)
            if (leftDimEnd > trackRect.left) {
                handleRect.set(trackRect.left, trackRect.top, leftDimEnd, trackRect.bottom)
                drawRect(handleRect, selectionPaint)
            }
            val rightDimStart = timeToX(endMs)
            if (rightDimStart < trackRect.right) {
                handleRect.set(rightDimStart, trackRect.top, trackRect.right, trackRect.bottom)
                drawRect(handleRect, selectionPaint)
            }
        }

        if (durationMs <= 0L) return

        val startX = timeToX(startMs)
        val endXRaw = timeToX(endMs)
        // The drawn box stays at least two handle widths wide so both grips fit even when start
        // equals end; e.g. with 24 px handles, start x 100 and end x 110, it is drawn to x 148
        // while endMs is left unchanged.
        val minEndX = startX + handleWidth * 2f
        val endX = if (endXRaw < minEndX) minEndX else endXRaw

        selectionRect.set(
            startX,
            centerY - selectionHeight / 2f,
            endX,
            centerY + selectionHeight / 2f
        )
        selectionPath.reset()
        selectionPath.addRoundRect(
            selectionRect,
            selectionCornerRadius,
            selectionCornerRadius,
            Path.Direction.CW
        )
        // The box is filled with selectionShadowPaint, whose glow outlines the selection before
        // the inner area covers its middle.
        canvas.drawRoundRect(
            selectionRect,
            selectionCornerRadius,
            selectionCornerRadius,
            selectionShadowPaint
        )

        // The inner area leaves one handle width at each side and selectionInset above and below,
        // and is skipped when the box is too small to leave any.
        innerRect.set(
            selectionRect.left + handleWidth,
            selectionRect.top + selectionInset,
            selectionRect.right - handleWidth,
            selectionRect.bottom - selectionInset
        )

        if (innerRect.width() > 0f && innerRect.height() > 0f) {
            innerPath.reset()
            innerPath.addRect(innerRect, Path.Direction.CW)
            canvas.withClip(innerPath) {
                drawRect(innerRect, innerPaint)
                drawTrackSegment(this, innerRect, dimPaint)
            }
        }

        val gripTop = centerY - gripHeight / 2f
        val gripBottom = gripTop + gripHeight
        // Each grip is gripThickness wide and centred in its handle; a 24 px handle with an 8 px
        // grip gives insets 8 and 16 from the box edge.
        val gripLeftInset = (handleWidth - gripThickness) / 2f
        val gripRightInset = (handleWidth + gripThickness) / 2f
        handleRect.set(
            selectionRect.left + gripLeftInset,
            gripTop,
            selectionRect.left + gripRightInset,
            gripBottom
        )
        canvas.drawRoundRect(handleRect, gripCornerRadius, gripCornerRadius, gripPaint)
        handleRect.set(
            selectionRect.right - gripRightInset,
            gripTop,
            selectionRect.right - gripLeftInset,
            gripBottom
        )
        canvas.drawRoundRect(handleRect, gripCornerRadius, gripCornerRadius, gripPaint)

        // The playhead is drawn after the selection, so it sits on top of it.
        computePlayheadRect(playheadRect)
        canvas.drawRoundRect(playheadRect, playheadCornerRadius, playheadCornerRadius, playheadPaint)

        val startLabel = formatTime(startMs)
        val endLabel = formatTime(endMs)
        val centerLabel = formatTime(playheadMs)
        val metrics = labelPaint.fontMetrics
        // Subtracting the negative ascent puts the text's top labelTopGap + labelGap below the
        // timeline.
        val labelY = topPadding + timelineHeight + labelTopGap + labelGap - metrics.ascent
        // labelPaint's alignment is switched for each label, while centerLabelPaint stays centred.
        labelPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(startLabel, 0f, labelY, labelPaint)
        canvas.drawText(centerLabel, width / 2f, labelY, centerLabelPaint)
        labelPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(endLabel, width.toFloat(), labelY, labelPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are refused until there is a duration and a laid-out width.
        if (!isEnabled || durationMs <= 0L || width <= 0) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                // A touch starting more than touchSlop below the timeline is not taken.
                if (event.y > topPadding + timelineHeight + touchSlop) return false
                computePlayheadRect(handleRect)
                val playheadLeft = handleRect.left - touchSlop
                dragTarget = when {
                    // The playhead wins whenever it is in reach; its hit area is its width plus
                    // touchSlop on each side.
                    x in playheadLeft..(handleRect.right + touchSlop) ->
                        DragTarget.Playhead

                    else -> {
                        val startX = timeToX(startMs)
                        val endX = timeToX(endMs)
                        // The start handle reaches from touchSlop left of startX to a handle width
                        // plus touchSlop right of it; the end handle mirrors this inward from
                        // endX.
                        val isStartHandle = x >= startX - touchSlop &&
                            x <= startX + handleWidth + touchSlop
                        val isEndHandle = x >= endX - handleWidth - touchSlop &&
                            x <= endX + touchSlop

                        when {
                            // When both handle ranges hold the touch, the nearer edge wins and
                            // ties go to Start.
                            isStartHandle && isEndHandle ->
                                if (abs(x - startX) <= abs(x - endX)) DragTarget.Start else DragTarget.End

                            isStartHandle -> DragTarget.Start
                            isEndHandle -> DragTarget.End
                            else -> DragTarget.None
                        }
                    }
                }
                // Returning false on a miss means the rest of this gesture is not delivered here.
                if (dragTarget == DragTarget.None) return false

                // Stops parents such as scroll containers from taking the drag; released again on
                // UP or CANCEL.
                parent.requestDisallowInterceptTouchEvent(true)
                if (dragTarget == DragTarget.Playhead) {
                    // A playhead touch jumps to the finger immediately rather than waiting for a
                    // move.
                    playheadMs = xToTime(event.x)
                    onPlayheadChangeListener?.onPlayheadChanged(playheadMs, true)
                    invalidate()
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                when (dragTarget) {
                    DragTarget.Start -> {
                        // Start stays at least seekStepMs before end and not below 0; end 5_000
                        // caps start at 4_000.
                        val maxStart = (endMs - seekStepMs).coerceAtLeast(0L)
                        startMs = xToTime(event.x).coerceIn(0L, maxStart)
                        onTrimChangeListener?.onTrimChanged(startMs, endMs)
                        invalidate()
                        return true
                    }

                    DragTarget.End -> {
                        // End stays at least seekStepMs after start but within durationMs; with
                        // start 59_500 of 60_000 the minimum becomes 60_000.
                        var minEnd = startMs + seekStepMs
                        if (minEnd > durationMs) minEnd = durationMs
                        endMs = xToTime(event.x).coerceIn(minEnd, durationMs)
                        onTrimChangeListener?.onTrimChanged(startMs, endMs)
                        invalidate()
                        return true
                    }

                    DragTarget.Playhead -> {
                        playheadMs = xToTime(event.x)
                        onPlayheadChangeListener?.onPlayheadChanged(playheadMs, true)
                        invalidate()
                        return true
                    }

                    DragTarget.None -> return false
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A playhead drag reports a final position with isDragging false, taken from this
                // event's x even on CANCEL.
                val didDrag = dragTarget != DragTarget.None
                if (dragTarget == DragTarget.Playhead) {
                    playheadMs = xToTime(event.x)
                    onPlayheadChangeListener?.onPlayheadChanged(playheadMs, false)
                    invalidate()
                }
                dragTarget = DragTarget.None
                parent.requestDisallowInterceptTouchEvent(false)
                // True only if this gesture had a drag target.
                return didDrag
            }
        }

        // Other actions, such as extra pointers, fall through to the default View handling.
        return super.onTouchEvent(event)
    }

    companion object {
        private fun formatTime(ms: Long): String {
            // Truncates to whole seconds and prints minutes:seconds, e.g. 125_900 ms gives
            // "02:05"; minutes never roll into hours, so 3_600_000 ms gives "60:00".
            val totalSeconds = (ms / 1000L).toInt().coerceAtLeast(0)
            return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
        }
    }
}
