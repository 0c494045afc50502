package support;

/**
 * A contract that a ResultHolder hands out for a request code; the base holder hands out none.
 */
public interface ContractRef {
}
