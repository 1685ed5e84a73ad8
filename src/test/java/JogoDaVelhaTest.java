import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each job of the game through a real JanelaGUI and its JogoGUI, joined as JogoDaVelha.main joins
 * them; needs a display (Xvfb).
 */
public class JogoDaVelhaTest
{
    private Jogo      jogo;
    private JanelaGUI janela;
    private JogoGUI   gui;

    /**
     * MouseEvent's class setup takes the toolkit's lock. Done before any window, it can't wait on
     * the toolkit's thread while that thread, holding the lock, builds the MouseEvent of a pointer
     * that a new window opened under.
     */
    @BeforeClass
    public static void preparaMouseEvent()
    {
        MouseEvent.getMouseModifiersText( 0 );
    }

    @Before
    public void abre() throws Exception
    {
        SwingUtilities.invokeAndWait( () ->
        {
            jogo = new Jogo();
            jogo.reiniciar();
            janela = new JanelaGUI( jogo );
            janela.setVisible( true );
            gui = janela.getJogoGUI();
        } );
    }

    @After
    public void fecha()
    {
        for ( Frame frame : Frame.getFrames() )
            frame.dispose();
    }

    @Test
    public void inicioMostraJanelaComTabuleiroVazio()
    {
        JogoDaVelha.main( new String[ 0 ] );

        JanelaGUI inicio = null;
        for ( Frame frame : Frame.getFrames() )
            if ( frame != janela && frame instanceof JanelaGUI && frame.isVisible() )
                inicio = (JanelaGUI)frame;
        assertEquals( "Jogo da Velha", inicio.getTitle() );
        assertSame( inicio.getJogoGUI(), inicio.getContentPane() );

        JogoGUI painel = inicio.getJogoGUI();
        BufferedImage imagem = imagem( painel );
        painel.paint( imagem.getGraphics() );
        // linhas brancas, sem X nem O
        assertTrue( tem( imagem, Color.WHITE ) );
        assertFalse( tem( imagem, Color.BLUE ) || tem( imagem, Color.GREEN ) );
    }

    @Test
    public void cliqueMarcaXEORespondeNoMesmoClique() throws Exception
    {
        clicaQuadro( 0, 0 );
        assertEquals( "X   O    ", JogoTest.tabuleiro( jogo ) );
    }

    @Test
    public void cliqueForaOuOcupadoETeclaDuranteJogoNaoMudamNada() throws Exception
    {
        clicaQuadro( 0, 0 );
        // fora do tabuleiro, no quadro do O, no quadro do X, e uma tecla
        clica( 2, 2 );
        clicaQuadro( 1, 1 );
        clicaQuadro( 0, 0 );
        tecla();
        assertEquals( "X   O    ", JogoTest.tabuleiro( jogo ) );
        assertEquals( Jogo.V, jogo.getVencedor() );
    }

    @Test
    public void fimDeJogoMostraResultadoNaCorDele() throws Exception
    {
        resultado( "XX OO    ", 2, 0, Jogo.X, Color.BLUE );
        resultado( "OO XX    ", 0, 2, Jogo.O, Color.GREEN );
        resultado( "XOXXOOO X", 1, 2, Jogo.EMPATE, Color.ORANGE );
        // a nona jogada que fecha uma linha vence
        resultado( "XOXO OOXX", 1, 1, Jogo.X, Color.BLUE );
    }

    @Test
    public void cliqueOuTeclaAposResultadoReiniciam() throws Exception
    {
        resultado( "XX OO    ", 2, 0, Jogo.X, Color.BLUE );
        clicaQuadro( 0, 0 );
        assertEquals( JogoTest.VAZIO + Jogo.V, JogoTest.tabuleiro( jogo ) + jogo.getVencedor() );

        resultado( "XX OO    ", 2, 0, Jogo.X, Color.BLUE );
        tecla();
        assertEquals( JogoTest.VAZIO + Jogo.V, JogoTest.tabuleiro( jogo ) + jogo.getVencedor() );
    }

    @Test
    public void redimensionarRecentraTabuleiro() throws Exception
    {
        SwingUtilities.invokeAndWait( () ->
        {
            janela.setSize( 500, 420 );
            janela.validate();
        } );
        int tx = ( gui.getWidth() - 150 ) / 2;
        int ty = ( gui.getHeight() - 150 ) / 2;

        // as bordas finais ficam fora do tabuleiro
        clica( tx + 150, ty + 149 );
        clica( tx + 149, ty + 150 );
        assertEquals( JogoTest.VAZIO, JogoTest.tabuleiro( jogo ) );

        clica( tx + 149, ty + 149 );
        assertEquals( Jogo.X, jogo.getJogadas()[2][2] );
    }

    /**
     * Starts from the board given, clicks cell i, j and checks the result and the message's colour.
     */
    private void resultado( String antes, int i, int j, char vencedor, Color cor ) throws Exception
    {
        jogo.reiniciar();
        JogoTest.monta( jogo, antes );
        clicaQuadro( i, j );
        assertEquals( vencedor, jogo.getVencedor() );

        BufferedImage imagem = imagem( gui );
        gui.pintaMensagem( imagem.getGraphics() );
        for ( Color outra : new Color[] { Color.BLUE, Color.GREEN, Color.ORANGE } )
            assertEquals( outra.equals( cor ), tem( imagem, outra ) );
    }

    /**
     * The grid is three cells of 50 px centred on the panel, so cell 1 sits on the centre.
     */
    private void clicaQuadro( int i, int j ) throws Exception
    {
        clica( gui.getWidth() / 2 + ( i - 1 ) * 50, gui.getHeight() / 2 + ( j - 1 ) * 50 );
    }

    private void clica( int x, int y ) throws Exception
    {
        SwingUtilities.invokeAndWait( () -> gui.mouseClicked(
            new MouseEvent( gui, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false ) ) );
    }

    private void tecla() throws Exception
    {
        SwingUtilities.invokeAndWait( () -> janela.keyTyped(
            new KeyEvent( janela, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'a' ) ) );
    }

    private static BufferedImage imagem( JogoGUI painel )
    {
        return new BufferedImage( painel.getWidth(), painel.getHeight(), BufferedImage.TYPE_INT_RGB );
    }

    private static boolean tem( BufferedImage imagem, Color cor )
    {
        for ( int x = 0; x < imagem.getWidth(); x++ )
            for ( int y = 0; y < imagem.getHeight(); y++ )
                if ( imagem.getRGB( x, y ) == cor.getRGB() )
                    return true;
        return false;
    }
}
