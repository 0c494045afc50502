/*
 * Immutable value holding a period's start and end times, each next to an encoded form, plus an
 * integer id, with equals, hashCode and toString based on those values.
 */
package app.sensor;

import helpers.HashUtil;
import text.StringUtils;

public final class CollectOnlyPeriodData {
    public final long encodedEndTime;
    public final long encodedStartTime;
    public final long endTime;
    public final int id;
    public final long startTime;

    public CollectOnlyPeriodData(long startTime, long encodedStartTime, long endTime, long encodedEndTime, int id) {
        this.startTime = startTime;
        this.encodedStartTime = encodedStartTime;
        this.endTime = endTime;
        this.encodedEndTime = encodedEndTime;
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectOnlyPeriodData)) {
            return false;
        }
        CollectOnlyPeriodData collectOnlyPeriodData = (CollectOnlyPeriodData) obj;
        if (this.startTime != collectOnlyPeriodData.startTime) {
            return false;
        }
        if (this.encodedStartTime != collectOnlyPeriodData.encodedStartTime) {
            return false;
        }
        if (this.endTime != collectOnlyPeriodData.endTime) {
            return false;
        }
        return this.encodedEndTime == collectOnlyPeriodData.encodedEndTime && this.id == collectOnlyPeriodData.id;
    }

    @Override
    public final int hashCode() {
        // Reads only the fields that equals compares. startTime's hash times 31 seeds the chain;
        // combineHash then folds in encodedStartTime, endTime and encodedEndTime in that order,
        // and the id's hash is added last.
        return Integer.hashCode(this.id) + HashUtil.combineHash(this.encodedEndTime, HashUtil.combineHash(this.endTime, HashUtil.combineHash(this.encodedStartTime, Long.hashCode(this.startTime) * 31)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CollectOnlyPeriodData(startTime=");
        sb.append(this.startTime);
        sb.append(", encodedStartTime=");
        sb.append(this.encodedStartTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", encodedEndTime=");
        sb.append(this.encodedEndTime);
        sb.append(", id=");
        // The builder already ends with "id="; appendClose receives the id and the closing
        // parenthesis.
        return StringUtils.appendClose(sb, this.id, ')');
    }
}
