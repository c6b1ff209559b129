package app.io.file

import java.io.File
import java.io.IOException

// 异常信息即文件路径
class FileIoException(file: File) : IOException(file.toString())
