/*
 * Draws a speech bubble: a translucent gray rounded rectangle with a downward triangle pointer,
 * scaled from a 450 by 192 design space into a target frame. The short drawCanvas overload targets
 * the whole canvas with AspectFit and delegates to the full overload. The full overload computes
 * the fitted frame through resizingBehaviorApply, then translates and scales the canvas and draws
 * both paths. Its Paint, Path and RectF objects come from the shared CacheForCanvas and are reset
 * and rebuilt on every call instead of being allocated.
 */
package alibaba.calendar.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

internal object BubbleView {

	/**
	 * For example, a 900 by 192 canvas gives xRatio 2 and yRatio 1, so AspectFit picks scale 1 and
	 * yields a 450 by 192 frame centered at left 225.
	 */
	fun drawCanvas( canvas: Canvas, cursorMargin: Int) {
		val resizedFrame = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
		drawCanvas(canvas = canvas, targetFrame = resizedFrame, resizing = ResizingBehavior.AspectFit, cursorMargin)
	}

	fun drawCanvas( canvas: Canvas, targetFrame: RectF, resizing: ResizingBehavior, cursorMargin: Int) {
// Generated Canvas Elements
		val paint: Paint = CacheForCanvas.paint

		//// Resize to Target Frame
		canvas.save()
		val resizedFrame: RectF = CacheForCanvas.resizedFrame
		resizingBehaviorApply(behavior = resizing, rect = CacheForCanvas.originalFrame, target = targetFrame, result = resizedFrame)
		// This translate and scale are undone by the canvas.restore at the end, so the caller's
		// canvas matrix is left as it was.
		canvas.translate(resizedFrame.left, resizedFrame.top)
		// The path coordinates below are in a 450 by 192 unit space.
		canvas.scale(resizedFrame.width() / 450f, resizedFrame.height() / 192f)

//// Rectangle Copy 5 Drawing
		val rectangleCopy5Rect: RectF = CacheForCanvas.rectangleCopy5Rect.apply { set(0f, 0f, 450f, 145.62f) }
		// The rounded rectangle fills the top 145.62 units, and its corner curves end 17.72 units
		// in horizontally and 14.78 units vertically.
		val rectangleCopy5Path: Path = CacheForCanvas.rectangleCopy5Path
		rectangleCopy5Path.reset()
		rectangleCopy5Path.moveTo(17.72f, 0f)
		rectangleCopy5Path.lineTo(432.28f, 0f)
		rectangleCopy5Path.cubicTo(442.07f, 0f, 450f, 6.62f, 450f, 14.78f)
		rectangleCopy5Path.lineTo(450f, 130.84f)
		rectangleCopy5Path.cubicTo(450f, 139f, 442.07f, 145.62f, 432.28f, 145.62f)
		rectangleCopy5Path.lineTo(17.72f, 145.62f)
		rectangleCopy5Path.cubicTo(7.93f, 145.62f, 0f, 139f, 0f, 130.84f)
		rectangleCopy5Path.lineTo(0f, 14.78f)
		rectangleCopy5Path.cubicTo(0f, 6.62f, 7.93f, 0f, 17.72f, 0f)
		rectangleCopy5Path.close()
		paint.reset()
		paint.setFlags(Paint.ANTI_ALIAS_FLAG)
		rectangleCopy5Path.setFillType(Path.FillType.EVEN_ODD)
		paint.setStyle(Paint.Style.FILL)
		// An alpha of 230 out of 255 leaves the bubble slightly see-through.
		paint.setColor(Color.argb(230, 74, 74, 74))
		canvas.drawPath(rectangleCopy5Path, paint)

//// Triangle Drawing
		val triangleRect: RectF = CacheForCanvas.triangleRect.apply { set(196.65f, 144.63f, 56f + cursorMargin, 168.27f) }
		val trianglePath: Path = CacheForCanvas.trianglePath
		trianglePath.reset()
		// cursorMargin moves the pointer sideways in design units, because it is applied after the
		// canvas has been scaled. The base at 144.63 lies just above the rectangle's bottom edge
		// at 145.62, so the two shapes overlap with no gap.
		trianglePath.moveTo(28f + cursorMargin, 168.27f)
		trianglePath.lineTo(56f + cursorMargin, 144.63f)
		trianglePath.lineTo(0f + cursorMargin, 144.63f)
		trianglePath.lineTo(28f + cursorMargin, 168.27f)
		trianglePath.close()
		paint.reset()
		paint.flags = Paint.ANTI_ALIAS_FLAG
		trianglePath.fillType = Path.FillType.EVEN_ODD
		paint.style = Paint.Style.FILL
		paint.color = Color.argb(230, 74, 74, 74)
		canvas.drawPath(trianglePath, paint)
		canvas.restore()
	}

	fun resizingBehaviorApply(behavior: ResizingBehavior, rect: RectF, target:  RectF?, result: RectF) {
		// A null target, or one equal to the source, leaves the frame unresized.
		if (rect == target || target == null) {
			result.set(rect)
			return
		}

		if (behavior == ResizingBehavior.Stretch) {
			result.set(target)
			return
		}

		// These are the target-to-source ratios per axis. AspectFit takes the smaller so the whole
		// shape fits, and AspectFill takes the larger so the shape covers the target; ratios 2 and
		// 1 give scales 1 and 2.
		val xRatio = Math.abs(target.width() / rect.width())
		val yRatio = Math.abs(target.height() / rect.height())
		var scale = 0f

		when (behavior) {
			ResizingBehavior.AspectFit -> {
				scale = Math.min(xRatio, yRatio)
			}
			ResizingBehavior.AspectFill -> {
				scale = Math.max(xRatio, yRatio)
			}
			ResizingBehavior.Stretch -> {}
			ResizingBehavior.Center -> {
				scale = 1f
			}
		}

		val newWidth = Math.abs(rect.width() * scale)
		val newHeight = Math.abs(rect.height() * scale)
		// The scaled frame is centered on the target, so with AspectFill it can extend past the
		// target's edges.
		result.set(
			target.centerX() - newWidth / 2,
			target.centerY() - newHeight / 2,
			target.centerX() + newWidth / 2,
			target.centerY() + newHeight / 2)
	}

	enum class ResizingBehavior {
		/**
		 * The content is proportionally resized to fit into the target rectangle.
		 */
		AspectFit, /// The content is proportionally resized to completely fill the target rectangle.
		AspectFill, /// The content is stretched to match the entire target rectangle.
		Stretch, /// The content is centered in the target rectangle without being resized.
		Center
	}

	/**
	 * These single instances are shared by every draw call, and drawCanvas resets or sets each one
	 * it draws with before using it.
	 */
	private object CacheForCanvas {
		val paint = Paint()
		val originalFrame = RectF(0f, 0f, 450f, 192f)
		val resizedFrame = RectF()
		val rectangleCopy5Rect = RectF()
		val rectangleCopy5Path = Path()
		val triangleRect = RectF()
		val trianglePath = Path()
	}
}
