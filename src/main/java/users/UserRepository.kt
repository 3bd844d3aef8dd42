package users

import app.auth.IxveLioApi

/** The signed-in user as the backend knows them. */
class UserRepository(val api: IxveLioApi)
