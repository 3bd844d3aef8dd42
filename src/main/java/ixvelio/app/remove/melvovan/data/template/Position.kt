package ixvelio.app.remove.melvovan.data.template

import java.io.Serializable

/** Where a template layer sits; a new one takes the template's default place. */
class Position : Serializable
