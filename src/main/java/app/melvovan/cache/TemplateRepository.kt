package app.melvovan.cache

import app.auth.IxveLioApi

/** The templates of the editor screens: from the backend, kept in [cache]. */
class TemplateRepository(val api: IxveLioApi, val cache: TemplateCache)
