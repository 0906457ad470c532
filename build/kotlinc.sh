#!/usr/bin/env bash
# Compiles the .kt files that pom.xml's kotlin-maven-plugin lists (its sourceDirs) with Kotlin's compiler in a JVM of
# its own: inside Maven's plugin realm the compiler does not see the supertypes that the support library's classes
# nest (TaskStackBuilder.SupportParentable...), so no Kotlin class could extend AppCompatActivity. Run by Maven in
# compile, before javac. The framework classes come from Robolectric's android-all, which keeps the nullability marks
# that a real android.jar leaves out; they are ignored, as an Android build does. Arguments: the local repository, the Kotlin version, the compile class path.
set -euo pipefail
cd "$(dirname "$0")/.."
repo=$1 kv=$2 cp=$3
k=$repo/org/jetbrains
compiler=$k/kotlin/kotlin-compiler/$kv/kotlin-compiler-$kv.jar:$k/kotlin/kotlin-stdlib/$kv/kotlin-stdlib-$kv.jar
compiler+=:$k/kotlin/kotlin-script-runtime/$kv/kotlin-script-runtime-$kv.jar:$k/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar
compiler+=:$k/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$k/annotations/13.0/annotations-13.0.jar
mapfile -t sources < <(sed -n 's#.*<sourceDir>${project.basedir}/\(.*\.kt\)</sourceDir>.*#\1#p' pom.xml)
exec java -cp "$compiler" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 \
  -module-name ybsflz -nowarn -Xnullability-annotations=@android.annotation:ignore -cp "$cp" -d target/classes \
  -Xjava-source-roots=src/main/java,stubs,target/generated-sources/r "${sources[@]}"
