package co.belrario.play.homepage.enums

/** The form a ticket is downloaded in: its MIME type and the file name extension it is saved with. */
enum class FileType(val type: String, val extention: String) {
    PDF("application/pdf", ".pdf")
}
