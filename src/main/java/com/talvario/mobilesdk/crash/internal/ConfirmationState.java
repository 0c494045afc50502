package com.talvario.mobilesdk.crash.internal;

import java.util.Objects;

/**
 * What the driver said about a crash: true when it happened, false when not, null when not yet
 * answered; with an optional comment.
 */
public final class ConfirmationState {
    private final Boolean confirmed;
    private final String comment;

    public ConfirmationState(Boolean confirmed, String comment) {
        this.confirmed = confirmed;
        this.comment = comment;
    }

    /**
     * Bit 2 of mask marks the comment as omitted; it then defaults to null.
     */
    public ConfirmationState(Boolean confirmed, String comment, int mask, Object marker) {
        this(confirmed, (mask & 2) != 0 ? null : comment);
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public String getComment() {
        return comment;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConfirmationState)) {
            return false;
        }
        ConfirmationState other = (ConfirmationState) o;
        return Objects.equals(confirmed, other.confirmed) && Objects.equals(comment, other.comment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(confirmed, comment);
    }
}
