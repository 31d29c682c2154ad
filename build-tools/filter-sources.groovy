// Runs inside Maven (gmavenplus-plugin, goal execute, phase initialize).
// Copies the .java and .kt files of src/main/java to target/filtered-sources (the build's source directory),
// less those that excluded-sources.txt lists: one path or Ant-style pattern a line, relative to src/main/java;
// blank lines and lines starting with # are skipped.
import java.nio.file.Files
import java.nio.file.StandardCopyOption

def src = new File(project.basedir, 'src/main/java')
def out = new File(project.build.directory, 'filtered-sources')
def list = new File(project.basedir, 'excluded-sources.txt')
def antToRegex = { String p ->
  def sb = new StringBuilder()
  int i = 0
  while (i < p.length()) {
    char c = p.charAt(i)
    if (p.startsWith('**/', i)) { sb << '(?:.*/)?'; i += 3; continue }
    if (p.startsWith('**', i)) { sb << '.*'; i += 2; continue }
    if (c == '*') sb << '[^/]*'
    else if (c == '?') sb << '[^/]'
    else sb << java.util.regex.Pattern.quote(c as String)
    i++
  }
  if (p.endsWith('/')) sb << '.*'
  java.util.regex.Pattern.compile(sb.toString())
}
def patterns = list.exists() ? list.readLines()*.trim().findAll { it && !it.startsWith('#') }.collect { antToRegex(it) } : []
out.deleteDir(); out.mkdirs()
int kept = 0, skipped = 0
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  if (!(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
  def rel = src.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
  if (patterns.any { it.matcher(rel).matches() }) { skipped++; return }
  def t = new File(out, rel); t.parentFile.mkdirs()
  Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING)
  kept++
}
log.info("filter-sources: ${kept} files in the build, ${skipped} excluded by ${list.name}")
