package com.tm.rentedex.common.upload;

public final class VideoProbe {
    public final int bitrate;
    public final long durationMs;
    public final int height;
    public final int width;

    public VideoProbe(int width, int height, int bitrate, long durationMs) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.durationMs = durationMs;
    }

    @Override
    public final int hashCode() {
        // The fields are combined with multiplier 31. For example, width 2, height 3, bitrate 4
        // and duration 0 give ((2*31+3)*31+4)*31 = 62589.
        int result = ((((this.width * 31) + this.height) * 31) + this.bitrate) * 31;
        long j = this.durationMs;
        // The long is folded by XORing its high and low 32 bits, the same as Long.hashCode.
        return result + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoProbe(width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", bitrate=");
        sb.append(this.bitrate);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoProbe)) {
            return false;
        }
        VideoProbe other = (VideoProbe) obj;
        // Compares every field that hashCode uses, so equal probes always hash equally.
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        if (this.bitrate != other.bitrate) {
            return false;
        }
        return this.durationMs == other.durationMs;
    }
}
