/*
 * Resume point for AccountRepository.syncSubscription: invokeSuspend stores the result, sets the
 * top bit of signBits and calls syncSubscription again with two null arguments and this object as
 * its continuation. z$0, z$1 and user are not set by this class.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ixvelio.app.remove.network.model.UserInfo;

public final class AccountUpdateContinuation extends ContinuationImpl {
    public final AccountRepository outer;
    public Object result;
    public int signBits;
    public boolean z$0;
    public boolean z$1;
    public UserInfo user;

    public AccountUpdateContinuation(AccountRepository accountRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = accountRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signBits |= Integer.MIN_VALUE;
        return this.outer.syncSubscription(null, null, this);
    }
}
