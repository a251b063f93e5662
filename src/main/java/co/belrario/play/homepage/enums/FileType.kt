package co.belrario.play.homepage.enums

/** The form a ticket is downloaded in: the format the server is asked for and the file name extension it is saved with. */
enum class FileType(val type: String, val extention: String) {
    PDF("PDF", ".pdf")
}
