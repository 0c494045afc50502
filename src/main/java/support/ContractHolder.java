package support;

import result.contract.ResultHolder;

/**
 * The value of a ResultHolder made without one: a reference back to that holder.
 */
public final class ContractHolder {
    public final ResultHolder holder;

    public ContractHolder(ResultHolder holder) {
        this.holder = holder;
    }
}
