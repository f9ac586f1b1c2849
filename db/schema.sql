-- Tables and functions of the lexicon database (PostgreSQL).
-- Runs on an empty database and can be run again: everything is dropped first, data included.

DROP TABLE IF EXISTS lexicon, wordform, concepts,
    customtopic_fc1, customtopic_fc2, customtopic_fc3, customtopic_fc4, customtopic_fc5,
    customlexicon_fc1, customlexicon_fc2, customlexicon_fc3, customlexicon_fc4, customlexicon_fc5,
    widgitwordtostandupconcept, precond_suffixpronounce_wordform_strict, mrc, bnccompounds
    CASCADE;

-- ortho joins a compound's words with '_'; phon is space-separated phonemes, a stressed vowel
-- followed by '*' (primary) or '~' (secondary).
CREATE TABLE wordform (
    id    text PRIMARY KEY,
    ortho text,
    phon  text
);

-- A gloss may hold several senses split by ';'.
CREATE TABLE concepts (
    id    text PRIMARY KEY,
    gloss text
);

-- pos is one of n v a s r.
CREATE TABLE lexicon (
    id         text PRIMARY KEY,
    word       text REFERENCES wordform,
    concept    text REFERENCES concepts,
    pos        text,
    semcorfreq int NOT NULL DEFAULT 0,
    fscore     real
);

CREATE TABLE customtopic_fc1 (id text, topiccode text);
CREATE TABLE customtopic_fc2 (id text, topiccode text);
CREATE TABLE customtopic_fc3 (id text, topiccode text);
CREATE TABLE customtopic_fc4 (id text, topiccode text);
CREATE TABLE customtopic_fc5 (id text, topiccode text);

CREATE TABLE customlexicon_fc1 (id text);
CREATE TABLE customlexicon_fc2 (id text);
CREATE TABLE customlexicon_fc3 (id text);
CREATE TABLE customlexicon_fc4 (id text);
CREATE TABLE customlexicon_fc5 (id text);

CREATE TABLE widgitwordtostandupconcept (
    ortho     text,
    conceptid text
);

-- x and y are wordform ids, y's pronunciation ending with x's; OrthoSplitterRear fills z.
CREATE TABLE precond_suffixpronounce_wordform_strict (
    x text,
    y text,
    z text
);

-- 0 where a measure is absent.
CREATE TABLE mrc (
    word  text,
    fam   int,
    conc  int,
    imag  int,
    meanc int,
    meanp int,
    aoa   int
);

CREATE TABLE bnccompounds (
    ortho text,
    freq  int
);

-- Lookups, each taking one text argument, so SQLUtils.prepareFunction can call them as
-- "{ ? = call f( ? ) }".

DROP FUNCTION IF EXISTS stressstrip(text);
CREATE FUNCTION stressstrip(text) RETURNS text
    AS $$ SELECT translate($1, '*~', '') $$
    LANGUAGE sql IMMUTABLE;

DROP FUNCTION IF EXISTS getlexemesbyconcept(text);
CREATE FUNCTION getlexemesbyconcept(text) RETURNS SETOF text
    AS $$ SELECT id FROM lexicon WHERE concept = $1 ORDER BY id $$
    LANGUAGE sql STABLE;

DROP FUNCTION IF EXISTS getglossbyconcept(text);
CREATE FUNCTION getglossbyconcept(text) RETURNS text
    AS $$ SELECT gloss FROM concepts WHERE id = $1 $$
    LANGUAGE sql STABLE;

DROP FUNCTION IF EXISTS getorthobywordform(text);
CREATE FUNCTION getorthobywordform(text) RETURNS text
    AS $$ SELECT ortho FROM wordform WHERE id = $1 $$
    LANGUAGE sql STABLE;

DROP FUNCTION IF EXISTS getpronunciationbywordform(text);
CREATE FUNCTION getpronunciationbywordform(text) RETURNS text
    AS $$ SELECT phon FROM wordform WHERE id = $1 $$
    LANGUAGE sql STABLE;

DROP FUNCTION IF EXISTS getconceptbylexeme(text);
CREATE FUNCTION getconceptbylexeme(text) RETURNS text
    AS $$ SELECT concept FROM lexicon WHERE id = $1 $$
    LANGUAGE sql STABLE;

DROP FUNCTION IF EXISTS getposbylexeme(text);
CREATE FUNCTION getposbylexeme(text) RETURNS text
    AS $$ SELECT pos FROM lexicon WHERE id = $1 $$
    LANGUAGE sql STABLE;

DROP FUNCTION IF EXISTS getfrequencybylexeme(text);
CREATE FUNCTION getfrequencybylexeme(text) RETURNS int
    AS $$ SELECT semcorfreq FROM lexicon WHERE id = $1 $$
    LANGUAGE sql STABLE;

DROP FUNCTION IF EXISTS getwordformbylexeme(text);
CREATE FUNCTION getwordformbylexeme(text) RETURNS text
    AS $$ SELECT word FROM lexicon WHERE id = $1 $$
    LANGUAGE sql STABLE;
