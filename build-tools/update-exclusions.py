#!/usr/bin/env python3
"""Recomputes excluded-sources.txt: starting from an empty list, compiles (mvn -o compile), adds every source file
that kotlinc or javac reports an error in, and compiles again until the build passes; so a run gives the largest
set that compiles. The list's leading comment lines stay; what stays out for good is named in the README, which the
build reads too.  Usage: python3 build-tools/update-exclusions.py
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'excluded-sources.txt')
SRC = 'target/filtered-sources/'
ERR = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(ROOT) + '/' + re.escape(SRC) + r'([^:\[]+\.(?:java|kt))[:\[]')


def read_head():
    if not os.path.exists(LIST):
        return []
    return [line for line in open(LIST).read().splitlines() if line.startswith('#')]


def write_list(head, files):
    with open(LIST, 'w') as f:
        f.write('\n'.join(head + sorted(files)) + '\n')


def main():
    head = read_head()
    files = set()
    for rnd in range(1, 40):
        write_list(head, files)
        log = os.path.join(ROOT, 'target', f'exclusions-round-{rnd}.log')
        os.makedirs(os.path.dirname(log), exist_ok=True)
        # classes of an earlier round would stand in for sources that are now left out
        shutil.rmtree(os.path.join(ROOT, 'target', 'classes'), ignore_errors=True)
        with open(log, 'w') as out:
            rc = subprocess.call(['mvn', '-B', '-o', 'compile'], cwd=ROOT, stdout=out, stderr=subprocess.STDOUT)
        text = open(log, errors='replace').read()
        bad = {m.group(1) for m in map(ERR.match, text.splitlines()) if m}
        print(f'round {rnd}: exit {rc}, {len(bad)} files with errors, {len(files)} listed', flush=True)
        if rc == 0:
            return 0
        if not bad:
            print('the build failed without a source error; see ' + log)
            return 1
        files |= bad
    return 1


sys.exit(main())
