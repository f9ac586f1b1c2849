-- A small, made-up sample of the lexicon database, standing in for the real one, which
-- can't be had here. Load it after db/schema.sql (db/setup.sh does both). The compiled lexicon
-- (src/main/resources/standup/resources/serialized/*.dat) and the symbol indexes use its ids.
--
-- What it gives each job:
--   ambiguous words: bank (three senses), pair, flower, dice, bed, bear, sail;
--   homophones: pair/pear, flour/flower, bear/bare, sail/sale; near-homophones: bank/bunk;
--   compounds: ice_cream, bunk_bed; riverbank shares bank's first concept;
--   OrthoSplitterRear pairs: dice/ice, ice_cream/cream, sunflower/flower, bunk_bed/bed split;
--   riverbank/bank can't be split and is logged as a failure;
--   FC topic codes 12001, 12035, 12040, 10010, 40010, 40030, 40040, 55010, 65030, 90040,
--   and 77777, which CustomLexiconsAndTopicBuilder doesn't know;
--   Widgit words mapped to one sense each, and unicorn, which has no lexeme.

INSERT INTO wordform (id, ortho, phon) VALUES
    ('wf0001', 'bank',      'b a* ng k'),
    ('wf0002', 'bunk',      'b uh* ng k'),
    ('wf0003', 'pair',      'p eir*'),
    ('wf0004', 'pear',      'p eir*'),
    ('wf0005', 'flour',     'f l ow* @r'),
    ('wf0006', 'flower',    'f l ow* @r'),
    ('wf0007', 'sunflower', 's uh* n f l ow~ @r'),
    ('wf0008', 'ice',       'ae* s'),
    ('wf0009', 'cream',     'k r ii* m'),
    ('wf0010', 'ice_cream', 'ae~ s k r ii* m'),
    ('wf0011', 'riverbank', 'r i* v @r b a~ ng k'),
    ('wf0012', 'dice',      'd ae* s'),
    ('wf0013', 'bunk_bed',  'b uh* ng k b e~ d'),
    ('wf0014', 'bed',       'b e* d'),
    ('wf0015', 'bear',      'b eir*'),
    ('wf0016', 'bare',      'b eir*'),
    ('wf0017', 'sail',      's ei* l'),
    ('wf0018', 'sale',      's ei* l');

INSERT INTO concepts (id, gloss) VALUES
    ('100001', 'sloping land beside a body of water; the land along a river or lake'),
    ('100002', 'a financial institution that accepts deposits; a building where money is kept'),
    ('100003', 'do business with a bank; keep money in a bank account'),
    ('100004', 'a narrow bed fixed to a wall; a berth on a ship'),
    ('100005', 'two things of the same kind used together; a couple'),
    ('100006', 'form a pair; arrange in twos'),
    ('100007', 'sweet juicy fruit narrowing towards the stalk; the fruit of the pear tree'),
    ('100008', 'fine powder made by grinding grain; ground wheat used for baking'),
    ('100009', 'a plant grown for its blossoms; a bloom'),
    ('100010', 'produce flowers; come into bloom'),
    ('100011', 'tall plant with large yellow flower heads'),
    ('100012', 'water frozen solid'),
    ('100013', 'the fatty part of milk; rises to the top'),
    ('100014', 'frozen dessert made with cream and sugar; an ice'),
    ('100015', 'small cubes with one to six spots on their faces; used in games'),
    ('100016', 'cut into small cubes'),
    ('100017', 'two beds one above the other; a piece of furniture'),
    ('100018', 'a piece of furniture to sleep on'),
    ('100019', 'a plot of ground where plants are grown; a flower bed'),
    ('100020', 'large heavy animal with thick fur'),
    ('100021', 'put up with something unpleasant; tolerate'),
    ('100022', 'without its usual covering; uncovered'),
    ('100023', 'a sheet of cloth that catches the wind to move a boat'),
    ('100024', 'travel on water in a boat'),
    ('100025', 'the selling of goods; a time when goods are sold at lower prices');

INSERT INTO lexicon (id, word, concept, pos, semcorfreq) VALUES
    ('lx0001', 'wf0001', '100001', 'n', 20),
    ('lx0002', 'wf0001', '100002', 'n', 25),
    ('lx0003', 'wf0001', '100003', 'v', 2),
    ('lx0004', 'wf0002', '100004', 'n', 3),
    ('lx0005', 'wf0003', '100005', 'n', 12),
    ('lx0006', 'wf0003', '100006', 'v', 1),
    ('lx0007', 'wf0004', '100007', 'n', 4),
    ('lx0008', 'wf0005', '100008', 'n', 3),
    ('lx0009', 'wf0006', '100009', 'n', 15),
    ('lx0010', 'wf0006', '100010', 'v', 1),
    ('lx0011', 'wf0007', '100011', 'n', 1),
    ('lx0012', 'wf0008', '100012', 'n', 10),
    ('lx0013', 'wf0009', '100013', 'n', 6),
    ('lx0014', 'wf0010', '100014', 'n', 5),
    ('lx0015', 'wf0011', '100001', 'n', 0),
    ('lx0016', 'wf0012', '100015', 'n', 2),
    ('lx0017', 'wf0012', '100016', 'v', 0),
    ('lx0018', 'wf0013', '100017', 'n', 1),
    ('lx0019', 'wf0014', '100018', 'n', 30),
    ('lx0020', 'wf0014', '100019', 'n', 4),
    ('lx0021', 'wf0015', '100020', 'n', 6),
    ('lx0022', 'wf0015', '100021', 'v', 8),
    ('lx0023', 'wf0016', '100022', 's', 7),
    ('lx0024', 'wf0017', '100023', 'n', 3),
    ('lx0025', 'wf0017', '100024', 'v', 5),
    ('lx0026', 'wf0018', '100025', 'n', 9);

INSERT INTO customtopic_fc1 (id, topiccode) VALUES
    ('lx0009', '12001'),
    ('lx0007', '40010'),
    ('lx0014', '40040'),
    ('lx0018', '55010'),
    ('lx0002', '77777');
INSERT INTO customtopic_fc2 (id, topiccode) VALUES
    ('lx0011', '12001'),
    ('lx0008', '40030'),
    ('lx0019', '55010');
INSERT INTO customtopic_fc3 (id, topiccode) VALUES
    ('lx0001', '12035'),
    ('lx0024', '12040');
INSERT INTO customtopic_fc4 (id, topiccode) VALUES
    ('lx0021', '10010'),
    ('lx0013', '40030');
INSERT INTO customtopic_fc5 (id, topiccode) VALUES
    ('lx0026', '65030'),
    ('lx0016', '90040');

INSERT INTO customlexicon_fc1 (id) VALUES ('lx0009'), ('lx0007'), ('lx0014'), ('lx0018');
INSERT INTO customlexicon_fc2 (id) VALUES ('lx0011'), ('lx0008'), ('lx0019'), ('lx0020');
INSERT INTO customlexicon_fc3 (id) VALUES ('lx0001'), ('lx0024'), ('lx0025');
INSERT INTO customlexicon_fc4 (id) VALUES ('lx0021'), ('lx0013'), ('lx0012');
INSERT INTO customlexicon_fc5 (id) VALUES ('lx0026'), ('lx0016'), ('lx0023');

INSERT INTO widgitwordtostandupconcept (ortho, conceptid) VALUES
    ('bank', '100002'),
    ('flower', '100009'),
    ('pear', '100007'),
    ('bed', '100018'),
    ('unicorn', '100099');

INSERT INTO precond_suffixpronounce_wordform_strict (x, y) VALUES
    ('wf0008', 'wf0012'),
    ('wf0009', 'wf0010'),
    ('wf0006', 'wf0007'),
    ('wf0014', 'wf0013'),
    ('wf0001', 'wf0011');

INSERT INTO mrc (word, fam, conc, imag, meanc, meanp, aoa) VALUES
    ('bank', 512, 590, 580, 0, 0, 250),
    ('flower', 600, 610, 640, 0, 0, 200),
    ('pear', 520, 620, 600, 0, 0, 300),
    ('bed', 630, 600, 620, 500, 540, 180),
    ('ice', 550, 0, 0, 0, 0, 0),
    ('sail', 0, 580, 590, 0, 0, 350),
    ('zebra', 480, 620, 640, 0, 0, 260);

INSERT INTO bnccompounds (ortho, freq) VALUES
    ('ice_cream', 410),
    ('bunk_bed', 35),
    ('flower_shop', 22);
