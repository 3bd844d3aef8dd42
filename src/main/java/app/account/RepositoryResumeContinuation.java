/*
 * Resume point for AccountRepository.fetchUpdatePaymentUrl: invokeSuspend stores the result, sets
 * the top bit of signBits and calls that method again with a null argument and this object as its
 * continuation.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryResumeContinuation extends ContinuationImpl {
    public final AccountRepository outer;
    public Object result;
    public int signBits;

    public RepositoryResumeContinuation(AccountRepository accountRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = accountRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signBits |= Integer.MIN_VALUE;
        return this.outer.fetchUpdatePaymentUrl(null, this);
    }
}
