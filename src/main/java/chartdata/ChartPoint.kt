package chartdata

import com.github.mikephil.charting.data.Entry

/** One point of a statistics chart: [x] is the day's index, [y] its count. */
class ChartPoint(x: Float, y: Number) : Entry(x, y.toFloat())
