package app.files

import java.io.File

/**
 * The name a tick file is uploaded and reported under.
 */
fun File.toFileName(): String = name
