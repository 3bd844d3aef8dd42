package templates

import app.auth.IxveLioApi

/** The stock photos the editor's stock-photo menu lists, from the backend. */
class StockRepository(val api: IxveLioApi)
