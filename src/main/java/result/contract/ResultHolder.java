/*
 * Wraps one result value. The no-argument constructor instead stores a ContractHolder built around
 * this holder, and the three overridable hooks report no handling and no contracts by default.
 */
package result.contract;

import support.ContractHolder;
import support.ContractRef;

import android.os.Bundle;

public class ResultHolder {
    public final Object value;

    public ResultHolder(Object o){
        this.value = o;
    }

    public ResultHolder() {
        this.value = new ContractHolder(this);
    }
    public boolean onActivityResult(int i, int i2, Bundle bundle) {
        return false;
    }

    public ContractRef getResultContract(int i) {
        return null;
    }

    public ContractRef getRequestContract(int i) {
        return null;
    }
}
