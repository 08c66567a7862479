/*
 * Applies window insets to one view in one of several fixed ways, chosen by the integer variant
 * given at construction, so a single listener class can serve many views. On each call it reads
 * one inset mask from the incoming WindowInsetsCompat. It then either sets the view's layout
 * height to the top inset or rewrites some of its padding. Most height branches return CONSUMED,
 * which keeps the insets from reaching the view's descendants, while the padding branches pass the
 * insets on unchanged.
 */
package com.tm.rentedex.myProducts.common.stats

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/**
 * Shared window insets handler; [variant] selects how the insets are applied to the view
 * (status bar spacer height, side/bottom padding, top padding) and whether they are consumed.
 */
class ContactsStatInsetsPadder(val variant: Int) : OnApplyWindowInsetsListener {

	/**
	 * Each value from 0 to 28 has its own branch. Any other value, including a negative one, falls
	 * to the else branch, which acts like variant 0.
	 */
	override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
		return when (variant) {
			0 -> {
				// The height is set in pixels, so a top inset of 63 makes this view 63 px tall, as
				// a spacer would be.
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
			1 -> {
				// Only the bottom edge of mask 2 is used, and updatePadding keeps the view's
				// current left, top and right padding.
				val insets = windowInsets.getInsets(2)
				view.updatePadding(bottom = insets.bottom)
				windowInsets
			}
			2 -> {
				// This is the same sizing as variant 0, but the insets are passed on so
				// descendants can still apply them.
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				windowInsets
			}
			3 -> {
				val insets = windowInsets.getInsets(7)
				// setPadding replaces all four sides, so any top or bottom padding from the layout
				// is reset to 0.
				view.setPadding(insets.left, 0, insets.right, 0)
				windowInsets
			}
			4 -> {
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
			5 -> {
				val insets = windowInsets.getInsets(2)
				view.updatePadding(bottom = insets.bottom)
				windowInsets
			}
			6 -> {
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				windowInsets
			}
			7 -> {
				val insets = windowInsets.getInsets(7)
				view.setPadding(insets.left, 0, insets.right, 0)
				windowInsets
			}
			8 -> {
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
			9 -> {
				val insets = windowInsets.getInsets(1)
				// Only the top inset from mask 1 is applied, and the other three paddings are read
				// back from the view so they stay as they were.
				view.setPadding(view.getPaddingLeft(), insets.top, view.getPaddingRight(), view.getPaddingBottom())
				windowInsets
			}
			10 -> {
				val insets = windowInsets.getInsets(7)
				// For example, insets of left 0, top 80, right 0 and bottom 48 give padding (0, 0,
				// 0, 48), so the top inset is not applied here.
				view.setPadding(insets.left, 0, insets.right, insets.bottom)
				windowInsets
			}
			11 -> {
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
			12 -> {
				val insets = windowInsets.getInsets(1)
				view.setPadding(view.getPaddingLeft(), insets.top, view.getPaddingRight(), view.getPaddingBottom())
				windowInsets
			}
			13 -> {
				val insets = windowInsets.getInsets(7)
				view.setPadding(insets.left, 0, insets.right, insets.bottom)
				windowInsets
			}
			14 -> {
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
			15 -> {
				val insets = windowInsets.getInsets(7)
				view.setPadding(insets.left, 0, insets.right, insets.bottom)
				windowInsets
			}
			16 -> {
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
			17 -> {
				val insets = windowInsets.getInsets(7)
				view.setPadding(insets.left, 0, insets.right, insets.bottom)
				windowInsets
			}
			18 -> {
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
			19 -> {
				val insets = windowInsets.getInsets(7)
				view.setPadding(insets.left, 0, insets.right, insets.bottom)
				windowInsets
			}
			20 -> {
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
			21 -> {
				val insets = windowInsets.getInsets(7)
				view.setPadding(insets.left, 0, insets.right, insets.bottom)
				windowInsets
			}
			22 -> {
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
			23 -> {
				val insets = windowInsets.getInsets(7)
				view.setPadding(insets.left, 0, insets.right, insets.bottom)
				windowInsets
			}
			24 -> {
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
			25 -> {
				// Mask 15 sets one more bit than mask 7, so here the side and bottom padding can
				// come from a wider set of insets than in the neighbouring padding branches.
				val insets = windowInsets.getInsets(15)
				view.setPadding(insets.left, 0, insets.right, insets.bottom)
				windowInsets
			}
			26 -> {
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
			27 -> {
				val insets = windowInsets.getInsets(7)
				// Unlike the other padding branches, this one takes both top and bottom from the
				// mask and keeps the view's own left and right padding.
				view.setPadding(view.getPaddingLeft(), insets.top, view.getPaddingRight(), insets.bottom)
				windowInsets
			}
			28 -> {
				val insets = windowInsets.getInsets(7)
				view.setPadding(insets.left, 0, insets.right, insets.bottom)
				windowInsets
			}
			else -> {
				// A variant outside 0 to 28 sizes the view by the top inset and consumes the
				// insets.
				val insets = windowInsets.getInsets(7)
				view.updateLayoutParams { height = insets.top }
				WindowInsetsCompat.CONSUMED
			}
		}
	}
}
