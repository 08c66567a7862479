/*
 * Each of the three properties keeps its value in a backing field and forwards it to the matching
 * LineDataSet setter, so reading a property gives the last value set through it; applyDefaultStyle
 * only sets the line width.
 */
package chartdata

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/** One line of a statistics chart, with the look the market price and contact statistics share. */
class LineSeries(label: String, entries: List<Entry>) : LineDataSet(entries, label) {

    var drawCirclesEnabled: Boolean = true
        set(value) {
            field = value
            setDrawCircles(value)
        }

    var drawCircleHoleEnabled: Boolean = true
        set(value) {
            field = value
            setDrawCircleHole(value)
        }

    var drawValuesEnabled: Boolean = true
        set(value) {
            field = value
            setDrawValues(value)
        }

    /** A two-pixel line, as both statistics charts draw it. */
    fun applyDefaultStyle() {
        setLineWidth(2f)
    }
}
