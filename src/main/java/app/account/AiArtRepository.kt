package app.account

import app.auth.IxveLioApi

/** The AI-art styles and renders, from the backend. */
class AiArtRepository(
    val api: IxveLioApi,
)
