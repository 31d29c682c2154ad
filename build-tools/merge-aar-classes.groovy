// Runs inside Maven (gmavenplus-plugin, goal execute, phase process-resources). For every dependency
// of type aar, copies the content of its classes.jar and libs/*.jar into target/classes (target/test-classes
// for test-scoped ones), which Maven, that puts no .aar on a class path, has on the compile and test class paths.
// META-INF/*.kotlin_module files that clash between AARs are renamed so that kotlinc still sees all.
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def mainOut = new File(project.build.outputDirectory), testOut = new File(project.build.testOutputDirectory)
def skip = { String n -> n == 'META-INF/MANIFEST.MF' || n ==~ /META-INF\/[^\/]+\.(SF|RSA|DSA)/ || n.endsWith('module-info.class') }
def seenModules = [:]
int aars = 0, files = 0
project.artifacts.findAll { it.type == 'aar' }.sort { it.id }.each { a ->
  aars++
  def out = a.scope == 'test' ? testOut : mainOut
  new ZipFile(a.file).withCloseable { aar ->
    aar.entries().findAll { !it.directory && (it.name == 'classes.jar' || it.name ==~ /libs\/[^\/]+\.jar/) }.each { inner ->
      new ZipInputStream(aar.getInputStream(inner)).withCloseable { zin ->
        def e
        while ((e = zin.nextEntry) != null) {
          if (e.directory || skip(e.name)) continue
          def name = e.name
          if (name ==~ /META-INF\/[^\/]+\.kotlin_module/) {
            if (seenModules.containsKey(name)) {
              def renamed = "META-INF/${a.groupId}_${a.artifactId}_${name.substring(9)}"
              log.info("kotlin_module clash: ${name} (${seenModules[name]} and ${a.id}) -> ${renamed}")
              name = renamed
            } else seenModules[name] = a.id
          }
          def f = new File(out, name)
          f.parentFile.mkdirs()
          f.withOutputStream { os -> os << zin }
          files++
        }
      }
    }
  }
}
log.info("merged ${files} files from ${aars} AARs into ${mainOut} and ${testOut}")
