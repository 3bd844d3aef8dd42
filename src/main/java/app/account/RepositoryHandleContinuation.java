/*
 * Resume point for AccountRepository.signOut: invokeSuspend stores the result, sets the top bit of
 * signBits and calls signOut again with this object as its only argument, its continuation.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryHandleContinuation extends ContinuationImpl {
    public final AccountRepository outer;
    public Object result;
    public int signBits;

    public RepositoryHandleContinuation(AccountRepository accountRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = accountRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signBits |= Integer.MIN_VALUE;
        return this.outer.signOut(this);
    }
}
