/*
 * Resume point for AccountRepository.reauthenticateAndDelete: invokeSuspend stores the result,
 * sets the top bit of signBits and calls that method again with two null arguments and this
 * object. The repository field is not set by this class.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryGetContinuation extends ContinuationImpl {
    public final AccountRepository outer;
    public AccountRepository repository;
    public Object result;
    public int signBits;

    public RepositoryGetContinuation(AccountRepository accountRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = accountRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signBits |= Integer.MIN_VALUE;
        return this.outer.reauthenticateAndDelete(null, null, this);
    }
}
