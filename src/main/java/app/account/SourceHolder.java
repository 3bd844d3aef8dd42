/*
 * Holds one AccountRepository reference, set in the constructor and never reassigned.
 */
package app.account;

public final class SourceHolder {
    public final AccountRepository repository;

    public SourceHolder(AccountRepository accountRepository) {
        this.repository = accountRepository;
    }
}
