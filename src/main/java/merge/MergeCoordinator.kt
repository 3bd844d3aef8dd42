package merge

import app.account.AccountRepository

/** Merges the edits of the signed-in account. */
class MergeCoordinator(
    val accountRepository: AccountRepository,
)
