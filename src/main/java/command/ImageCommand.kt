package command

import app.account.AccountRepository

/** Runs the image commands of the signed-in account. */
class ImageCommand(
    val accountRepository: AccountRepository,
)
